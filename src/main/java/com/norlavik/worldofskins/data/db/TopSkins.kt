/*
 * ObjectBox entity holding a skin id, its preview and a Long nowDate.
 */
package com.norlavik.worldofskins.data.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class TopSkins {
    @Id var id: Long = 0
    var skinId: Long = 0
    var preview: String? = null
    var nowDate: Long = 0
}
