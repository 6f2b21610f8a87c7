/*
 * Hands a new emoji list and chip colours to the adapter, waits 100 ms, then scrolls the chip row
 * back to its first position.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.res.ColorStateList
import com.norlavik.worldofskins.data.models.EmojiSkins
import kotlinx.coroutines.delay

internal suspend inline fun SkinFragment.updateEmojiList(
    list: List<EmojiSkins>,
    colorActive: ColorStateList,
    colorInactive: ColorStateList,
    colorTextInactive: ColorStateList
) {
    emojiAdapter
        .setItems(
            list,
            colorActive,
            colorInactive,
            colorTextInactive
        )
    delay(100L)
    // With any non-zero count it jumps straight there; if every count is zero or the list is
    // empty, it scrolls smoothly instead.
    if (list.any { it.count != 0L })
        binding.emojiChipGroup
            .scrollToPosition(0)
    else binding.emojiChipGroup
        .smoothScrollToPosition(0)
}
