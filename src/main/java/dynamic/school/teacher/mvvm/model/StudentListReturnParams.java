/*
 * Reply message of POST attendance; Gson fills the private field.
 */
package dynamic.school.teacher.mvvm.model;

public class StudentListReturnParams {
    private String ResponseMSG;

    public String getResponseMSG() {
        return ResponseMSG;
    }
}
