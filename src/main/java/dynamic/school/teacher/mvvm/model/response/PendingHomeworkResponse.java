/*
 * One pending homework from GET homework: TranId, text and assign date.
 */
package dynamic.school.teacher.mvvm.model.response;

public class PendingHomeworkResponse {
    public int TranId;
    public String Homework;
    public String AssignDate;
}
