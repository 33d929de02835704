/*
 * One period of a class schedule, with subject and time texts.
 */
package dynamic.school.teacher.mvvm.model;

public class ScheduleModel {
    public int Period;
    public String SubjectName;
    public String StartTime;
    public String EndTime;
}
