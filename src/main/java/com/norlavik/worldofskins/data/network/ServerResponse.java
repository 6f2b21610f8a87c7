/*
 * Gson target for the server's "response" field, read back as a string status code.
 */
package com.norlavik.worldofskins.data.network;

import com.google.gson.annotations.SerializedName;

public class ServerResponse {
    @SerializedName("response")
    private String response;

    public String getResponse() {
        return response;
    }
}
