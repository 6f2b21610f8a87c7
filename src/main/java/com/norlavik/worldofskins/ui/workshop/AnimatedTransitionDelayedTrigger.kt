package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sets the trigger only after the delay; cancelling during it leaves it unchanged.
 */
private class AnimatedTransitionDelayedTrigger(
    private val animateTrigger: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        // Starts the enter animation after a short delay.
        delay(100)
        animateTrigger.value = true
    }
}
