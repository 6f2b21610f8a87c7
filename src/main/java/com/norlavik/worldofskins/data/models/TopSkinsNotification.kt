/*
 * Gson model for a top-skin notification, mapping "image" to imageSkin and "id" to skinId, with
 * "0" and 0 as the defaults.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class TopSkinsNotification {
    @SerializedName("image")
    val imageSkin: String = "0"
    @SerializedName("id")
    var skinId: Int = 0
        private set
}
