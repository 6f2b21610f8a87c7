/*
 * Same burst as emojiBurstOnChange: 26 pauses of 20 to 60 ms, 520 to 1560 ms in all, each followed
 * by one view added to notifySetEmoji.
 */
package com.norlavik.worldofskins.ui.fragments

import com.norlavik.worldofskins.data.models.EmojiSkins
import kotlinx.coroutines.delay
import kotlin.random.Random

internal suspend inline fun SkinFragment.emojiBurstOnFirstVote(emoji: EmojiSkins) {
    repeat(26) { _ ->
        delay((20..60).random(Random).toLong())
        // If notifySetEmoji is null, nothing is added, but the delays still run.
        binding.notifySetEmoji?.addTextView(emoji.emoji)
    }
}
