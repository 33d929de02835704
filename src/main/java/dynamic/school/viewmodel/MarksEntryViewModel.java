/*
 * Supports teacher mark entry in two steps. prepareMarkEntry records the class, section, subject
 * and exam type and loads the students for them. submitMarks then sends the edited list back using
 * those stored ids. getExamTypes loads the exam types to choose from. Every request is
 * asynchronous through one Retrofit client built in the constructor, and results land in LiveData
 * fields that live as long as the ViewModel, so repeated calls refresh the same observed objects.
 * submitMarks relies on prepareMarkEntry having run first; otherwise all four ids are still 0.
 */
package dynamic.school.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.ExamTypeModel;
import dynamic.school.teacher.mvvm.model.PutTeacherMarksEntryReturn;
import dynamic.school.teacher.mvvm.model.StudentListForMarkEntryModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.PreferenceHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarksEntryViewModel extends AndroidViewModel {

    private MyNetworkClient apiClient;

    //exam types
    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();

    /**
     * Students for the selection most recently prepared. All prepareMarkEntry calls share this
     * LiveData.
     */
    private MutableLiveData<List<StudentListForMarkEntryModel>> markEntryStudents = new MutableLiveData<>();
    /**
     * Server reply to the most recent submitMarks. A failed call leaves the previous reply in
     * place.
     */
    private MutableLiveData<PutTeacherMarksEntryReturn> marksResult = new MutableLiveData<>();

    /**
     * Set by prepareMarkEntry and read by postMarks, so the marks are sent for the same selection
     * that was loaded. Each stays 0 until prepareMarkEntry runs.
     */
    private int classId;
    private int sectionId;
    private int subjectId;
    private int examTypeId;

    public MarksEntryViewModel(Application application) {
        super(application);
        apiClient = RetrofitClient.create(MyNetworkClient.class);
    }

    /**
     * Takes user_id from the PreferenceHelper singleton as the submitter and sends the list as
     * given, with no local checks on the marks.
     */
    private LiveData<PutTeacherMarksEntryReturn> postMarks(List<StudentListForMarkEntryModel> result) {
        final int docId = PreferenceHelper.getInstance().getInt("user_id");
        apiClient.putSaveMarkEntry("YOUR_API_KEY", docId, classId, sectionId, subjectId, examTypeId, result)
                .enqueue(new Callback<PutTeacherMarksEntryReturn>() {
                    @Override
                    public void onResponse(Call<PutTeacherMarksEntryReturn> call, Response<PutTeacherMarksEntryReturn> response) {
                        if (response.isSuccessful()) {
                            // A successful response with no body posts null.
                            marksResult.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<PutTeacherMarksEntryReturn> call, Throwable t) {
                        Log.i("TeacherMarksEntryViewMo", "onFailure: " + t.getLocalizedMessage());

                    }
                });
        return marksResult;

    }

    /**
     * Each call sends a new request into the same examTypes LiveData. A failed request posts
     * nothing, so examTypes keeps its last value or stays unset.
     */
    private LiveData<List<ExamTypeModel>> loadExamTypes() {
        apiClient.getExamTypes("YOUR_API_KEY")
                .enqueue(new Callback<List<ExamTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<ExamTypeModel>> call, Response<List<ExamTypeModel>> response) {
                        if (response.isSuccessful()) {
                            examTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ExamTypeModel>> call, Throwable t) {

                    }
                });
        return examTypes;
    }

    /**
     * Takes the key and ids as parameters rather than reading the fields. prepareMarkEntry passes
     * the same values it has just stored.
     */
    private LiveData<List<StudentListForMarkEntryModel>> loadMarkEntryStudents(String apiKey,
                                                                               int classId,
                                                                               int sectionId,
                                                                               int subjectId,
                                                                               int examTypeId) {
        apiClient.getStudentListForMarkEntry(apiKey, classId,
                sectionId, subjectId, examTypeId)
                .enqueue(new Callback<List<StudentListForMarkEntryModel>>() {
                    @Override
                    public void onResponse(Call<List<StudentListForMarkEntryModel>> call, Response<List<StudentListForMarkEntryModel>> response) {
                        if (response.isSuccessful()) {
                            // Posted even when the body is null. A failure is only logged and
                            // leaves the previous student list in place.
                            markEntryStudents.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<StudentListForMarkEntryModel>> call, Throwable t) {
                        Log.i("TeacherMarksEntryViewMo", "onFailure: " + t.getLocalizedMessage());

                    }
                });

        return markEntryStudents;
    }

    public LiveData<List<ExamTypeModel>> getExamTypes() {
        return loadExamTypes();
    }

    /**
     * The ids are stored before the load starts because postMarks reads these fields later.
     */
    public LiveData<List<StudentListForMarkEntryModel>> prepareMarkEntry(int classId,
                                                                         int sectionId,
                                                                         int subjectId, int examTypeId) {
        this.classId = classId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        this.examTypeId = examTypeId;
        return loadMarkEntryStudents("YOUR_API_KEY", classId, sectionId, subjectId, examTypeId);
    }

    /**
     * The result arrives through marksResult, which is shared by every submission; observing it
     * again returns the last reply first.
     */
    public LiveData<PutTeacherMarksEntryReturn> submitMarks(List<StudentListForMarkEntryModel> result) {
        return postMarks(result);
    }
}
