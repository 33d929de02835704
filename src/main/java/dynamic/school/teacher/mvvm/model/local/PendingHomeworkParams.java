/*
 * Holds the selection for the homework calls. User, employee, class, section and subject choose
 * the pending homework, and TranId chooses one homework's submissions. Any field left unset stays
 * 0.
 */
package dynamic.school.teacher.mvvm.model.local;

public class PendingHomeworkParams {
    public int UserId;
    public int EmployeeId;
    public int ClassId;
    public int SectionId;
    public int SubjectId;
    public int TranId;

    public int getUserId() {
        return UserId;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public int getClassId() {
        return ClassId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public int getTranId() {
        return TranId;
    }
}
