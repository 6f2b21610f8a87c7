package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState

/**
 * Handles one dismiss request by running the exit animation before dismissing.
 */
internal class AnimatedTransitionDismissCollectorAction(private val animateTrigger: MutableState<Boolean>,
                                                        private val onDismissRequest: () -> Unit) {
    /**
     * Called inside collectLatest, so a newer dismiss request cancels this call's coroutine.
     */
    suspend operator fun invoke() {
        startDismissWithExitAnimation(animateTrigger, onDismissRequest)
    }
}
