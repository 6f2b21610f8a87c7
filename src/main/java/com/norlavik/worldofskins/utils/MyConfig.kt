/*
 * App-wide constants; the reaction ids run 1 to 10 in order, so an id minus one is its list index.
 */
package com.norlavik.worldofskins.utils

object MyConfig {
    /**
     * Emoji reactions as (server id, emoji); ids 1 to 10 match the emoji_1 to emoji_10 counts.
     */
    val emojiList = listOf(
        1 to "👍", 2 to "❤️", 3 to "🔥", 4 to "😂", 5 to "😍",
        6 to "😮", 7 to "😎", 8 to "👏", 9 to "😢", 10 to "👎"
    )
}
