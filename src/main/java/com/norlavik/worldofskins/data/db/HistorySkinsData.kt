/*
 * ObjectBox entity holding a skin's id, author, preview and date, with the date kept as a Long
 * through DateConverter.
 */
package com.norlavik.worldofskins.data.db

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
class HistorySkinsData {
    /**
     * 0 marks a new object; ObjectBox assigns the id on put.
     */
    @Id var id: Long = 0
    var skinId: Long = 0
    var author: String? = null
    /**
     * When the skin was last opened; the history list is sorted by it.
     */
    @Convert(converter = DateConverter::class, dbType = Long::class)
    var date: Date? = null
    var preview: String? = null
}
