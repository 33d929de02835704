/*
 * Drives a teacher's attendance screen. It fetches the class list for the logged-in employee,
 * fetches the student roster for a class, group and date, and sends a student list back to the
 * server as the attendance record. Each fetch is an asynchronous Retrofit call whose result
 * arrives later through a LiveData, so callers observe the returned object rather than read a
 * value. setDate stores the chosen date in selectedDate, which loadStudentsForAttendance and
 * saveAttendance both use; while it is null, both use today's date from DateHelper. apiClient is
 * created by loadClassList or loadStudentsForAttendance, so one of them has to run before
 * saveAttendance.
 */
package dynamic.school.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.ClassListModel;
import dynamic.school.teacher.mvvm.model.StudentListForAttendanceModel;
import dynamic.school.teacher.mvvm.model.StudentListReturnParams;
import dynamic.school.teacher.mvvm.model.StudentListSendParams;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateHelper;
import dynamic.school.utils.PreferenceHelper;
import dynamic.school.utils.SnackbarUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class AttendanceViewModel extends AndroidViewModel {
    /**
     * Every class-list request shares this one LiveData. Each response replaces the previous
     * value, so anyone observing an object returned earlier also sees later lists.
     */
    private MutableLiveData<List<ClassListModel>> classList;
    private PreferenceHelper prefs;
    private MyNetworkClient apiClient;
    private DateHelper dateHelper;
    /**
     * Date for both the roster and the saved attendance, in whatever string form the caller passes
     * to setDate. It is null until setDate is called.
     */
    private String selectedDate;

    public AttendanceViewModel(@NonNull Application application) {
        super(application);
        this.classList = new MutableLiveData<>();
        // Source of employee_id for the class list and of user_id for saving attendance.
        this.prefs = new PreferenceHelper(getApplication().getApplicationContext());

    }

    /**
     * Reads employee_id from preferences, builds a new client and requests the class list for the
     * given flag. The returned object is the shared classList, which postValue fills later on the
     * main thread. A successful response with a null body posts null, and a failed call posts
     * nothing.
     */
    private LiveData<List<ClassListModel>> loadClassList(int flag) {
        final int docId = prefs.getInt("employee_id");
        // Assigned to the field rather than a local variable, so that loadStudentsForAttendance
        // and saveAttendance can reuse this client.
        apiClient = RetrofitClient.create(MyNetworkClient.class);
        apiClient.getClassList("YOUR_API_KEY", docId, flag)
                .enqueue(new Callback<List<ClassListModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ClassListModel>> call, @NonNull Response<List<ClassListModel>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null)
                                Timber.d("Received response %s total. For flag %s.", response.body().size(), flag);
                            classList.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ClassListModel>> call, @NonNull Throwable t) {

                    }
                });


        return classList;
    }

    /**
     * Creates a new LiveData on each call, so each roster request has its own holder and an older
     * observer never receives another class's students.
     */
    public MutableLiveData<List<StudentListForAttendanceModel>> loadStudentsForAttendance(int classId, int groupId) {
        final MutableLiveData<List<StudentListForAttendanceModel>> studentList = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");
        Timber.d("day is :: %s", selectedDate);
        final String day;
        this.dateHelper = new DateHelper();
        // Reuses the client from loadClassList if one exists; otherwise it builds one, which
        // saveAttendance then reuses.
        if (apiClient == null) {
            apiClient = RetrofitClient.create(MyNetworkClient.class);
        }
        // Example: with no setDate call, the roster is for DateHelper's current date; after
        // setDate(d), it is for d.
        if (selectedDate == null) {
            day = dateHelper.getCurrentDate();
        } else {
            day = selectedDate;
        }
        apiClient.getStudentListForAttendance("YOUR_API_KEY", classId, groupId, day)
                .enqueue(new Callback<List<StudentListForAttendanceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<StudentListForAttendanceModel>> call,
                                           @NonNull Response<List<StudentListForAttendanceModel>> response) {
                        if (response.isSuccessful()) {
                            // The body is posted even when it is null, so observers have to handle
                            // a null list.
                            studentList.postValue(response.body());
                            if (response.body() != null)
                                Timber.e("received student attendance list for day %s total %s", selectedDate, response.body().size());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<StudentListForAttendanceModel>> call, @NonNull Throwable t) {
                        Timber.e("onFailure: %s", t.getMessage());
                    }
                });
        return studentList;

    }

    /**
     * The constructor already creates classList, so this null branch only runs if the field has
     * been cleared. The call always returns the shared classList.
     */
    public LiveData<List<ClassListModel>> getClassList2(int flag) {
        if (classList == null) {
            classList = new MutableLiveData<>();
        }
        return loadClassList(flag);
    }

    /**
     * This only records the date. The returned LiveData is new and nothing ever posts to it, so
     * students have to come from loadStudentsForAttendance.
     */
    @Deprecated
    public MutableLiveData<List<StudentListForAttendanceModel>> loadStudents(String day) {
        final MutableLiveData<List<StudentListForAttendanceModel>> studentList = new MutableLiveData<>();
        Timber.d("we are fetching from : fetchStudents");
        //update the selected date
        setDate(day);
        return studentList;
    }

    /**
     * Sends the attendance list with user_id from preferences as the recording user, and shows the
     * server's response message as a Snackbar on the given layout. A failed call is only logged,
     * so the user sees no message.
     */
    public void saveAttendance(String classSection,
                               String group, List<StudentListSendParams> studentList, CoordinatorLayout layout) {
        Timber.d("doing attendance for :: %s", selectedDate);
        // If setDate was never called, today's date is sent, as in loadStudentsForAttendance.
        apiClient.getSaveStudentAttendnance("YOUR_API_KEY", classSection, group,
                selectedDate == null ? new DateHelper().getCurrentDate() : selectedDate,
                String.valueOf(prefs.getInt("user_id")), studentList)
                .enqueue(new Callback<StudentListReturnParams>() {
                    @Override
                    public void onResponse(@NonNull Call<StudentListReturnParams> call, @NonNull Response<StudentListReturnParams> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SnackbarUtils.showSnackbar(layout,String.valueOf(response.body().getResponseMSG()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentListReturnParams> call, @NonNull Throwable t) {
                        Timber.i("onFailure: %s", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * This only stores the date. It does not reload the roster, so loadStudentsForAttendance has
     * to be called again to show the new day.
     */
    public void setDate(String day) {
        this.selectedDate = day;
        Timber.d("Date has been set :: %s", day);

    }
}
