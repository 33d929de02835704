/*
 * Reply message that Gson reads from the POST marks call.
 */
package dynamic.school.teacher.mvvm.model;

public class PutTeacherMarksEntryReturn {
    public String ResponseMSG;
}
