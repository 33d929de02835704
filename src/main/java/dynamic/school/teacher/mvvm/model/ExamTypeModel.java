/*
 * One exam type, id and name, listed by GET examTypes.
 */
package dynamic.school.teacher.mvvm.model;

public class ExamTypeModel {
    public int ExamTypeId;
    public String Name;
}
