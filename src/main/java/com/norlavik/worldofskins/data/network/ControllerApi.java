/*
 * Sends a like for a skin to the server at most once per id and type code, using the server-likes
 * record in PreferencesManager as the guard. After the request is queued the like is stored
 * locally, and that record is removed if the call fails or returns a status other than 200, so a
 * later attempt can send it again.
 */
package com.norlavik.worldofskins.data.network;

import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ControllerApi {

    private static final String UPDATE_LIKE = "likes";

    public static void setLikes(int id, int db) {
       if (!PreferencesManager.getInstance().checkLikeForServer(id, db)) {
            ApiClient.getApiClient().create(Api.class).setData(UPDATE_LIKE, String.valueOf(id), TypesManager.getInstance().getDatabaseByType(db)).enqueue(new Callback<ServerResponse>() {
                @Override
                public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    // A null body keeps the local record; otherwise the response string is parsed
                    // as an integer status code.
                    if (response.body() != null && Integer.parseInt(response.body().getResponse()) != 200) {
                        PreferencesManager.getInstance().cancelLikesForServer(id, db);
                    }
                }

                @Override
                public void onFailure(Call<ServerResponse> call, Throwable t) {
                    PreferencesManager.getInstance().cancelLikesForServer(id, db);
                }

            });
            // Writes the server-likes record that the callbacks' cancelLikesForServer removes on
            // failure, along with the favorites entry.
            PreferencesManager.getInstance().setLike(id, db);
        }
    }
}
