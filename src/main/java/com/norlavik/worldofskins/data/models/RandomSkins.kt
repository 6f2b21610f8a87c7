/*
 * Gson model reading the JSON "image" field into the read-only response string.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class RandomSkins {
    @SerializedName("image")
    var response: String? = null
        private set
}
