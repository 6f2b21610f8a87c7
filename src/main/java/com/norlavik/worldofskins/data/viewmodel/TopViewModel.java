/*
 * Fetches a list of top-liked skins from the server once per view model and exposes it as
 * LiveData. The caller must call getTopSkins(int) before observing getTopSkins(), because the
 * LiveData object is only created inside that call. A null body and a network failure both post
 * null, so observers must handle a null list.
 */
package com.norlavik.worldofskins.data.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.data.dto.SearchQuery;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopViewModel extends ViewModel {

    private static final String GET_TOPS_SKINS = "gettoplikes";

    private MutableLiveData<ArrayList<SearchQuery>> mTopSkins;

    public void getTopSkins(int type) {
        // The null check makes the request one-shot: a later call with a different type reuses the
        // first list and sends no new request.
        if (mTopSkins == null) {
            mTopSkins = new MutableLiveData<>();
            Api service = ApiClient.getApiClient().create(Api.class);
            String database = TypesManager.getInstance().getDatabaseByType(type);
            // The type is mapped to a database name through TypesManager, and the literal 100 is
            // sent in string form as the third argument.
            Call<ArrayList<SearchQuery>> call = service.getTopLikes(GET_TOPS_SKINS, database, String.valueOf(100));
            call.enqueue(new Callback<ArrayList<SearchQuery>>() {
                @Override
                public void onResponse(@NonNull Call<ArrayList<SearchQuery>> call, @NonNull Response<ArrayList<SearchQuery>> response) {
                    if (response.body() != null) {
                        mTopSkins.postValue(response.body());
                    } else {
                        mTopSkins.postValue(null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ArrayList<SearchQuery>> call, @NonNull Throwable t) {
                    Log.e("Response getAll Error", String.valueOf(t.getMessage()));
                    mTopSkins.postValue(null);
                }
            });
        }
    }

    /**
     * Returns null until getTopSkins(int) has run at least once.
     */
    public LiveData<ArrayList<SearchQuery>> getTopSkins() {
        return mTopSkins;
    }

}
