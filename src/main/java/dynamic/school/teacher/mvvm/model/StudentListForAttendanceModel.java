/*
 * Student row with attendance text, read from GET attendance.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListForAttendanceModel {
    public int StudentId;
    public String Name;
    public String Attendance;
}
