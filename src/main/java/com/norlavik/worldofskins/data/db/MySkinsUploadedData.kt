/*
 * ObjectBox entity with the same fields as HistorySkinsData plus hash, and the date is stored as
 * epoch milliseconds through DateConverter.
 */
package com.norlavik.worldofskins.data.db

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
class MySkinsUploadedData {
    /**
     * Stays 0 until put, when ObjectBox assigns the id.
     */
    @Id var id: Long = 0
    var skinId: Long = 0
    var author: String? = null
    @Convert(converter = DateConverter::class, dbType = Long::class)
    var date: Date? = null
    var preview: String? = null
    /**
     * Matched case-insensitively to find a skin already recorded.
     */
    var hash: String? = null
}
