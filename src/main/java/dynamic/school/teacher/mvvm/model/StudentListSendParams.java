/*
 * One student's attendance mark, posted in a list to POST attendance.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListSendParams {
    public int StudentId;
    public String Attendance;
}
