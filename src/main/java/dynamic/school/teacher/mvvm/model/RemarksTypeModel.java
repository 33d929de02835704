/*
 * One remark type, id and name, listed by GET remarkTypes.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksTypeModel {
    public int RemarksTypeId;
    public String Name;
}
