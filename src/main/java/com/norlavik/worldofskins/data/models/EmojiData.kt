/*
 * Gson model for one skin's emoji tallies: a row id, the skin id, and ten counters mapped from
 * emoji_1 through emoji_10. Every field is a mutable Long that starts at 0, so counters missing
 * from the JSON read as zero.
 */
package com.norlavik.worldofskins.data.models

import com.google.gson.annotations.SerializedName

class EmojiData {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("skinid")
    var skinid: Long = 0
    @SerializedName("emoji_1")
    var emoji1: Long = 0
    @SerializedName("emoji_2")
    var emoji2: Long = 0
    @SerializedName("emoji_3")
    var emoji3: Long = 0
    @SerializedName("emoji_4")
    var emoji4: Long = 0
    @SerializedName("emoji_5")
    var emoji5: Long = 0
    @SerializedName("emoji_6")
    var emoji6: Long = 0
    @SerializedName("emoji_7")
    var emoji7: Long = 0
    @SerializedName("emoji_8")
    var emoji8: Long = 0
    @SerializedName("emoji_9")
    var emoji9: Long = 0
    @SerializedName("emoji_10")
    var emoji10: Long = 0
}
