/*
 * Gson model for a top-skins entry, mapping "id" to skinId and "preview" to an empty-by-default
 * string.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class TopSkinsCard {
    @SerializedName("id")
    var skinId: Int = 0
    @SerializedName("preview")
    var preview: String = ""

}
