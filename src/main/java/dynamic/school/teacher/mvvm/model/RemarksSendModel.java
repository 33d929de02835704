/*
 * JSON body of POST remarks: student, remark type and text.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksSendModel {
    public int StudentId;
    public int RemarksTypeId;
    public String Remarks;

    public int getStudentId() {
        return StudentId;
    }
}
