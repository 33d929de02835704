/*
 * Loads the timetable for one class and section into a LiveData that lives as long as the
 * ViewModel, building a new Retrofit client for each request.
 */
package dynamic.school.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.ScheduleModel;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {

    /**
     * Shared by all calls, so loading another class overwrites what earlier observers see. A
     * failed request leaves the previous schedule in place.
     */
    private MutableLiveData<List<ScheduleModel>> schedules = new MutableLiveData<>();

    public MutableLiveData<List<ScheduleModel>> loadClassSchedule(int classId, int sectionId) {
        RetrofitClient.create(MyNetworkClient.class).getClassSchedule("YOUR_API_KEY", classId, sectionId)
                .enqueue(new Callback<List<ScheduleModel>>() {
                    @Override
                    public void onResponse(Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> response) {
                        if (response.isSuccessful()) {
                            // setValue, unlike postValue, requires this callback to run on the
                            // main thread. A successful response with a null body sets null.
                            schedules.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {

                    }
                });

        return schedules;
    }

}
