/*
 * Reply message of POST remarks; Gson fills the private field.
 */
package dynamic.school.teacher.mvvm.model;

public class RemarksResponseModel {
    private String ResponseMSG;

    public String getResponseMSG() {
        return ResponseMSG;
    }
}
