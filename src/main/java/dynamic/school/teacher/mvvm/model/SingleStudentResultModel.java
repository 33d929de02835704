/*
 * Subject and mark from GET results; boxed Marks stays null if absent.
 */
package dynamic.school.teacher.mvvm.model;

public class SingleStudentResultModel {
    public String SubjectName;
    public Double Marks;
}
