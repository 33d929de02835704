/*
 * Lets a teacher review who has turned in a homework and record those submissions on the server.
 * loadSubmissions fetches the submission list into submissions. The screen edits that list and
 * hands it to submitHomework, which keeps only entries with a submission date, converts them to
 * submit params and sends them with user_id from preferences. The outcome arrives as a Boolean in
 * submitResult. It holds the server's flag, or false when the body is missing or the network call
 * fails. An HTTP error status posts nothing.
 */
package dynamic.school.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.RetrofitClient;
import dynamic.school.teacher.mvvm.model.local.PendingHomeworkParams;
import dynamic.school.teacher.mvvm.model.params.PendingHomeworkSubmitParam;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmissionResponse;
import dynamic.school.teacher.mvvm.model.response.PendingHomeworkSubmitResponse;
import dynamic.school.teacher.network.MyNetworkClient;
import dynamic.school.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingHomeworkSubmitViewModel extends AndroidViewModel {
    //live data viewer for loaded submission list
    private MutableLiveData<List<PendingHomeworkSubmissionResponse>> submissions = new MutableLiveData<>();
    //live data viewer for if it was submitted or not
    private MutableLiveData<Boolean> submitResult = new MutableLiveData<>();

    public PendingHomeworkSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    /*
    this method will load the submission list of a homework
     */
    public void loadSubmissions(PendingHomeworkParams params) {
        // Builds a new client for each call. A failed request posts nothing, so submissions keeps
        // its old value.
        RetrofitClient.create(MyNetworkClient.class).getSubmitHomeworkList("YOUR_API_KEY",
                params.getUserId(), params.getEmployeeId(),
                params.getTranId(), "json")
                .enqueue(new Callback<List<PendingHomeworkSubmissionResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call, @NonNull Response<List<PendingHomeworkSubmissionResponse>> response) {
                        if (response.isSuccessful()) {
                            //load the body to the live data
                            submissions.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<PendingHomeworkSubmissionResponse>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Holds the last outcome and is not reset between submissions, so a new observer first
     * receives the previous result.
     */
    public MutableLiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    public MutableLiveData<List<PendingHomeworkSubmissionResponse>> getSubmissions() {
        return submissions;
    }

    /*
    calls the server to submit homeworks
     */
    public void submitHomework(List<PendingHomeworkSubmissionResponse> pendingParams) {
        //check for nullability of the list
        if (pendingParams == null) {
            // A null list sends no request and posts no result, so observers of submitResult are
            // not notified.
            return;
        }
        //prepare the params
        List<PendingHomeworkSubmitParam> params = new ArrayList<>();
        for (PendingHomeworkSubmissionResponse resp : pendingParams) {
            // Entries with an empty submission date count as not submitted and are skipped, and
            // every entry needs a non-null date here. Example: for dates "d1", "" and "d2", two
            // params are sent.
            if (!resp.getSubmissionDate().isEmpty()) {
                PendingHomeworkSubmitParam p = new PendingHomeworkSubmitParam();
                p.setTranid(resp.getTranId());
                p.setStudentId(resp.getStudentId());
                // Remarks are always sent as an empty string.
                p.setRemarks("");
                p.setSummitDate(resp.getSubmissionDate());
                params.add(p);
            }
        }
        //get user id from shared pref
        PreferenceHelper pref = PreferenceHelper.getInstance();
        //make the network call
        RetrofitClient.create(MyNetworkClient.class).submitPendingHomework("YOUR_API_KEY",
                pref.getInt("user_id"),
                "json", params).enqueue(new Callback<PendingHomeworkSubmitResponse>() {
            @Override
            public void onResponse(@NonNull Call<PendingHomeworkSubmitResponse> call, @NonNull Response<PendingHomeworkSubmitResponse> response) {
                // An HTTP error status posts nothing, while a missing body or a network failure
                // posts false.
                if (response.isSuccessful()) {
                    PendingHomeworkSubmitResponse resp = response.body();
                    if (resp != null) {
                        submitResult.postValue(resp.isIsSuccess());
                    } else {
                        submitResult.postValue(false);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PendingHomeworkSubmitResponse> call, @NonNull Throwable t) {
                submitResult.postValue(false);
            }
        });
    }
}
