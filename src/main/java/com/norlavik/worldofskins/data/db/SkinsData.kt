/*
 * Holds one skin record in ObjectBox and is also filled by Gson, where JSON "id" maps to skinId
 * and myId stays the local database key.
 */
package com.norlavik.worldofskins.data.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
class SkinsData {
    @Id @Expose var myId: Long = 0
    @SerializedName("id")
    var skinId: Long = 0
    var preview: String? = null
    var hash: String? = null
    var author: String? = null
    /**
     * Stored as a Long column through DateConverter.
     */
    @Convert(converter = DateConverter::class, dbType = Long::class)
    var date: Date? = null
}
