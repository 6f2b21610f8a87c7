/*
 * Sends a user's report about one item to the server and publishes a status code. doReport sends
 * the "doreport" action with the id, the type string, the reason and the comment. On a 200 reply
 * it records the report in PreferencesManager under the id and the type parsed as an integer, then
 * posts 200. Any other code, a missing body or a network failure is posted as 500 and read through
 * getCode.
 */
package com.norlavik.worldofskins.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;
import com.norlavik.worldofskins.data.network.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportViewModel extends ViewModel {
    private static final String DO_REPORT = "doreport";
    private final MutableLiveData<Integer> codeStatus = new MutableLiveData<>();

    public void doReport(final int id, final String type, String reason, String comment) {
        Api api = ApiClient.getApiClient().create(Api.class);
        api.doReport(DO_REPORT, String.valueOf(id), type, reason, comment)
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                        // A missing body counts as 500, so it takes the error branch below. The
                        // report is stored locally only after a 200 reply, so a failed report
                        // leaves nothing recorded.
                        int code = response.body() != null ? Integer.parseInt(response.body().getResponse()) : 500;
                        if (code == 200) {
                            PreferencesManager.getInstance().setReports(id, Integer.valueOf(type));
                            codeStatus.postValue(Integer.parseInt(response.body().getResponse()));
                        } else
                            codeStatus.postValue(500); //Errors
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                        codeStatus.postValue(500);
                    }
                });
    }

    public LiveData<Integer> getCode() {
        return codeStatus;
    }
}
