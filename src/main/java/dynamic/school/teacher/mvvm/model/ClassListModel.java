/*
 * Gson-mapped class and section row returned by GET classes.
 */
package dynamic.school.teacher.mvvm.model;

public class ClassListModel {
    public int ClassId;
    public String ClassName;
    public int SectionId;
    public String SectionName;
}
