/*
 * Gson model exposing the JSON "count" field as the read-only string search.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class CountSearch {
    @SerializedName("count")
    var search: String? = null
        private set
}
