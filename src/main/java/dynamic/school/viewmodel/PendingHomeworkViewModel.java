/*
 * Fetches the pending homework for a teacher's class, section and subject and exposes it as
 * read-only LiveData. loadPendingHomework starts the request, and the screen observes
 * getPendingHomework. The LiveData exists from construction, so observing can start before or
 * after loading.
 */
package dynamic.school.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkResponse;
import dynamic.school.teacher.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class PendingHomeworkViewModel extends ViewModel {
    //live data of pending homework responses
    private MutableLiveData<List<PendingHomeworkResponse>> pendingHomework = new MutableLiveData<>();

    /**
     * Loads the pendingHomework list
     */
    public void loadPendingHomework(PendingHomeworkParams params) {
        // Each call builds a new client and overwrites the shared list when the reply arrives; if
        // two loads overlap, whichever response arrives last wins.
        RetrofitClient.create(MyNetworkClient.class).getPendingHomeworkList("YOUR_API_KEY", params.getUserId(),
                params.getEmployeeId(), params.getClassId(), params.getSectionId(), params.getSubjectId(),
                "json").enqueue(new Callback<List<PendingHomeworkResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Response<List<PendingHomeworkResponse>> response) {
                if (response.isSuccessful()) {
                    //load into the live data variable
                    pendingHomework.postValue(response.body());
                    // The list is posted even when the body is null; its size is only logged when
                    // a body is present.
                    if (response.body() != null)
                        Timber.e("Data count of new data in the %s", response.body().size());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PendingHomeworkResponse>> call, @NonNull Throwable t) {
                // A failed request is only logged and leaves the previous list in place.
                Timber.d("Bad Response");
            }
        });
    }

    /**
     * Returned as LiveData, so observers can read the list but cannot post to it.
     */
    public LiveData<List<PendingHomeworkResponse>> getPendingHomework() {
        return pendingHomework;
    }
}
