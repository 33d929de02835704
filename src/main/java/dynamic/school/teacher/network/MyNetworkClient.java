/*
 * Declares the Retrofit endpoints the teacher screens use. The reads cover classes, students,
 * schedule, exam and remark types, marks, results and homework; the writes save attendance, marks,
 * homework submissions and remarks. RetrofitClient.create builds the interface against the set
 * base URL. Each method returns a Call that does nothing until it is executed or enqueued, and
 * Gson maps the model classes to and from JSON. Query parameters go into the URL in declared
 * order, which the tests check through recorded paths.
 */
package dynamic.school.teacher.network;

import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school's web API. Every call sends the API key as a header.
 */
public interface MyNetworkClient {

    /**
     * flag is passed through unchanged; for example, employee 7 with flag 2 gives
     * /classes?employeeId=7&flag=2.
     */
    @GET("classes")
    Call<List<ClassListModel>> getClassList(@Header("ApiKey") String apiKey, @Query("employeeId") int employeeId,
            @Query("flag") int flag);

    /**
     * Students of a class and section with their attendance for date, which is yyyy-MM-dd text as
     * DateHelper writes it.
     */
    @GET("attendance")
    Call<List<StudentListForAttendanceModel>> getStudentListForAttendance(@Header("ApiKey") String apiKey,
            @Query("classId") int classId,
            @Query("sectionId") int sectionId,
            @Query("date") String date);

    /**
     * Saves the body list for one day. The ids are text here, unlike the int ids of the reads, and
     * Retrofit leaves out any query parameter whose value is null.
     */
    @POST("attendance")
    Call<StudentListReturnParams> getSaveStudentAttendnance(@Header("ApiKey") String apiKey,
            @Query("classId") String classId,
            @Query("sectionId") String sectionId,
            @Query("date") String date,
            @Query("userId") String userId,
            @Body List<StudentListSendParams> students);

    /**
     * Periods of one class and section.
     */
    @GET("schedule")
    Call<List<ScheduleModel>> getClassSchedule(@Header("ApiKey") String apiKey, @Query("classId") int classId,
            @Query("sectionId") int sectionId);

    /**
     * All exam types; takes no filter besides the key.
     */
    @GET("examTypes")
    Call<List<ExamTypeModel>> getExamTypes(@Header("ApiKey") String apiKey);

    /**
     * Rows to fill in for one subject and exam type; putSaveMarkEntry needs the same four ids
     * again to store them.
     */
    @GET("marks")
    Call<List<StudentListForMarkEntryModel>> getStudentListForMarkEntry(@Header("ApiKey") String apiKey,
            @Query("classId") int classId,
            @Query("sectionId") int sectionId,
            @Query("subjectId") int subjectId,
            @Query("examTypeId") int examTypeId);

    /**
     * Posts the edited rows. MarksTest expects the query order userId, classId, sectionId,
     * subjectId, examTypeId.
     */
    @POST("marks")
    Call<PutTeacherMarksEntryReturn> putSaveMarkEntry(@Header("ApiKey") String apiKey, @Query("userId") int userId,
            @Query("classId") int classId,
            @Query("sectionId") int sectionId,
            @Query("subjectId") int subjectId,
            @Query("examTypeId") int examTypeId,
            @Body List<StudentListForMarkEntryModel> students);

    /**
     * Pending homework for one teacher's subject in a class and section; format is passed through
     * unchanged.
     */
    @GET("homework")
    Call<List<PendingHomeworkResponse>> getPendingHomeworkList(@Header("ApiKey") String apiKey,
            @Query("userId") int userId,
            @Query("employeeId") int employeeId,
            @Query("classId") int classId,
            @Query("sectionId") int sectionId,
            @Query("subjectId") int subjectId,
            @Query("format") String format);

    /**
     * Student rows for the single homework chosen by tranId.
     */
    @GET("homework/submissions")
    Call<List<PendingHomeworkSubmissionResponse>> getSubmitHomeworkList(@Header("ApiKey") String apiKey,
            @Query("userId") int userId,
            @Query("employeeId") int employeeId,
            @Query("tranId") int tranId,
            @Query("format") String format);

    /**
     * Posts submission items as a list; the reply carries only a success flag.
     */
    @POST("homework/submissions")
    Call<PendingHomeworkSubmitResponse> submitPendingHomework(@Header("ApiKey") String apiKey,
            @Query("userId") int userId,
            @Query("format") String format,
            @Body List<PendingHomeworkSubmitParam> submissions);

    /**
     * All remark types.
     */
    @GET("remarkTypes")
    Call<List<RemarksTypeModel>> getRemarksTypes(@Header("ApiKey") String apiKey);

    /**
     * date and studentId travel in the query while the remark is the JSON body, so the student id
     * is sent twice.
     */
    @POST("remarks")
    Call<RemarksResponseModel> sendRemarks(@Header("ApiKey") String apiKey, @Query("date") String date,
            @Query("studentId") int studentId, @Body RemarksSendModel remarks);

    /**
     * Marks per subject for one student and exam type; examTypeId is an int here, while
     * TeacherResultSummaryParam holds it as text.
     */
    @GET("results")
    Call<List<SingleStudentResultModel>> getStudentMark(@Header("ApiKey") String apiKey,
            @Query("studentId") int studentId,
            @Query("examTypeId") int examTypeId);
}
