/*
 * Suspends in the caller's coroutine for 26 pauses, 520 to 1560 ms in total; cancelling that
 * coroutine ends the burst at the next delay.
 */
package com.norlavik.worldofskins.ui.fragments

import com.norlavik.worldofskins.data.models.EmojiSkins
import kotlinx.coroutines.delay
import kotlin.random.Random

internal suspend inline fun SkinFragment.emojiBurstOnChange(emoji: EmojiSkins) {
    // Adds 26 emoji views, each after a random 20–60 ms pause.
    repeat(26) { _ ->
        delay((20..60).random(Random).toLong())
        binding.notifySetEmoji?.addTextView(emoji.emoji)
    }
}
