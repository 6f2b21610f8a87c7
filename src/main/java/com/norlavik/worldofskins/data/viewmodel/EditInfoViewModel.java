/*
 * Sends an edit of one skin field to the server and publishes the outcome as a status code.
 * updateSkin sends the "update" action with the id, the table that TypesManager picks for the
 * type, the field name and its new value. Its callback posts the server's code to codeStatus,
 * which the screen observes through getCode; a missing body or a network failure is posted as 500.
 */
package com.norlavik.worldofskins.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;
import com.norlavik.worldofskins.data.network.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditInfoViewModel extends ViewModel {
    private static final String UPDATE_SKIN = "update";

    private final MutableLiveData<Integer> codeStatus = new MutableLiveData<>();

    public void updateSkin(final int id, String realName, String value, int type) {
        Api api = ApiClient.getApiClient().create(Api.class);
        api.updateData(UPDATE_SKIN,
                String.valueOf(id),
                TypesManager.getInstance().getDatabaseByType(type),
                realName,
                value)
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                        // The response string is parsed as an integer, so a body of "200" is
                        // posted as 200; postValue is used so the post works from any thread.
                        if (response.body() != null) {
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
