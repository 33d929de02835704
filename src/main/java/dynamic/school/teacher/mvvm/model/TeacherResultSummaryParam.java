/*
 * Holds the exam type id as text; MarksTest expects non-numeric text to throw
 * NumberFormatException.
 */
package dynamic.school.teacher.mvvm.model;

public class TeacherResultSummaryParam {
    public String ExamTypeId;

    public String getExamTypeId() {
        return ExamTypeId;
    }
}
