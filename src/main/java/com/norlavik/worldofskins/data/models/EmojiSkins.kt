/*
 * Plain mutable holder for one emoji: its id, text, count and a set flag, with no JSON name
 * mappings.
 */
package com.norlavik.worldofskins.data.models

class EmojiSkins {
    var id: Int = 0
    var emoji: String = ""
    var count: Long = 0
    var set: Boolean = false
}
