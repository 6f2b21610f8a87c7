/*
 * Gson model holding the JSON "response" field as a read-only string, null when absent.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class ServerResponse {
    @SerializedName("response")
    var response: String? = null
        private set
}
