/*
 * Loads one student's marks for an exam type into a LiveData that the ViewModel keeps, building a
 * new Retrofit client for each request. The exam type id comes from the result summary as a string
 * and is parsed to an int before the call.
 */
package dynamic.school.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.SingleStudentResultModel;
import dynamic.school.teacher.mvvm.model.TeacherResultSummaryParam;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultViewModel extends ViewModel {

    private MutableLiveData<List<SingleStudentResultModel>> studentMarks = new MutableLiveData<>();

    public StudentResultViewModel() {
    }

    public MutableLiveData<List<SingleStudentResultModel>>
    loadStudentResults(TeacherResultSummaryParam resultSummary, int studentId) {
        // getExamTypeId must hold a decimal integer. Otherwise Integer.parseInt throws
        // NumberFormatException and no request is sent. Example: "3" sends exam type 3.
        RetrofitClient.create(MyNetworkClient.class).getStudentMark("YOUR_API_KEY", studentId,
                Integer.parseInt(resultSummary.getExamTypeId()))
                .enqueue(new Callback<List<SingleStudentResultModel>>() {
                    @Override
                    public void onResponse(Call<List<SingleStudentResultModel>> call, Response<List<SingleStudentResultModel>> response) {
                        if (response.isSuccessful()) {
                            // setValue requires this callback to run on the main thread. A failed
                            // request leaves the previous marks in the shared LiveData.
                            studentMarks.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SingleStudentResultModel>> call, Throwable t) {

                    }

                });
        return studentMarks;
    }

}
