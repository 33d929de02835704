/*
 * Marks row, both read and posted; Gson leaves out a null Marks when serializing.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListForMarkEntryModel {
    public int StudentId;
    public String Name;
    public Double Marks;
}
