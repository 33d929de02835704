/*
 * Write-only body item for POST homework/submissions. Gson serializes the private fields by name,
 * so the request JSON spells them Tranid and SummitDate exactly.
 */
package dynamic.school.teacher.mvvm.model.params;

public class PendingHomeworkSubmitParam {
    private int Tranid;
    private int StudentId;
    private String Remarks;
    private String SummitDate;

    public void setTranid(int tranid) {
        Tranid = tranid;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setSummitDate(String summitDate) {
        SummitDate = summitDate;
    }
}
