/*
 * One student's row under a homework, from GET homework/submissions. HomeworkTest expects
 * SubmissionDate to be empty text, not null, before the student submits.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkSubmissionResponse {
    public int TranId;
    public int StudentId;
    public String Name;
    public String SubmissionDate;

    public int getTranId() {
        return TranId;
    }

    public int getStudentId() {
        return StudentId;
    }

    public String getSubmissionDate() {
        return SubmissionDate;
    }
}
