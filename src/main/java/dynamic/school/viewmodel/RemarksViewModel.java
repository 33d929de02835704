/*
 * Supplies the remark types a teacher can pick from, and sends a remark for one student stamped
 * with today's date from DateHelper. Both go through one Retrofit client made in the constructor.
 * Types arrive through a shared LiveData. A send reports its outcome only as a Toast shown with
 * the application context, not through its return value.
 */
package dynamic.school.viewmodel;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.RemarksResponseModel;
import dynamic.school.teacher.mvvm.model.RemarksSendModel;
import dynamic.school.teacher.mvvm.model.RemarksTypeModel;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.DateHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends AndroidViewModel {

    private MutableLiveData<List<RemarksTypeModel>> remarksTypes = new MutableLiveData<>();
    private MyNetworkClient apiClient;

    public RemarksViewModel(@NonNull Application application) {
        super(application);
        apiClient = RetrofitClient.create(MyNetworkClient.class);
    }

    /**
     * Each call requests the types again into the same LiveData, so getRemarksTypes can be called
     * repeatedly by the same observer. A failure is only logged.
     */
    private MutableLiveData<List<RemarksTypeModel>> loadRemarksTypes() {
        apiClient.getRemarksTypes("YOUR_API_KEY")
                .enqueue(new Callback<List<RemarksTypeModel>>() {
                    @Override
                    public void onResponse(Call<List<RemarksTypeModel>> call, Response<List<RemarksTypeModel>> response) {
                        if (response.isSuccessful()) {
                            remarksTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RemarksTypeModel>> call, Throwable t) {
                        Log.i("RemarksDialogViewModel", "onResponse: AN ERROR HAS OCCURED => " + t.getMessage());
                    }
                });
        return remarksTypes;
    }

    public LiveData<List<RemarksTypeModel>> getRemarksTypes() {
        return loadRemarksTypes();
    }

    /**
     * The request is asynchronous, and the method returns false straight away, before any reply.
     * The return value therefore says nothing about whether the remark was saved; the Toast does.
     */
    public boolean sendRemarks(RemarksSendModel model) {
        apiClient.sendRemarks("YOUR_API_KEY",
                new DateHelper().getCurrentDate(),
                model.getStudentId(),
                model).enqueue(new Callback<RemarksResponseModel>() {
            @Override
            public void onResponse(Call<RemarksResponseModel> call, Response<RemarksResponseModel> response) {
                // A successful reply with a body shows the server's message. An error status or an
                // empty body shows no Toast, though the body is still logged below.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(getApplication(), response.body().getResponseMSG(), Toast.LENGTH_SHORT).show();
                }

                Log.i("RemarksDialogViewModel", "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<RemarksResponseModel> call, Throwable t) {
                // Only network-level failures reach this point; HTTP error statuses go through
                // onResponse.
                Toast.makeText(getApplication(), "Could not submit remarks.", Toast.LENGTH_SHORT).show();

            }
        });
        return false;
    }
}
