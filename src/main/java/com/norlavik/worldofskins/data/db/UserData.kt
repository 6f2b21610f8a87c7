/*
 * ObjectBox entity recording per-skin user state, such as favorite and server-like flags.
 */
package com.norlavik.worldofskins.data.db

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import java.util.Date

@Entity
class UserData {
    @Id var id: Long = 0
    var skinId: Long = 0
    var skinName: String? = null
    var previewSkin: String? = null
    var isFavorite: Boolean = false
    var isLikeServer: Boolean = false
    /**
     * Stored as an indexed Long through DateConverter, and defaults to the moment the object is
     * created.
     */
    @Convert(converter = DateConverter::class, dbType = Long::class)
    @Index
    var favoriteDateAdd: Date = Date()
}
