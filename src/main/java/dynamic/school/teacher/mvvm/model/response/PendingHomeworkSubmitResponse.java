/*
 * Success flag from POST homework/submissions; Gson leaves it false if absent.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkSubmitResponse {
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }
}
