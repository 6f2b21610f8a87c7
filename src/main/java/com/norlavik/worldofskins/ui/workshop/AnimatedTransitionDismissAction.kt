/*
 * Holds an animation trigger state and a dismiss callback, and a single suspending invoke passes
 * both to startDismissWithExitAnimation.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState

private class AnimatedTransitionDismissAction(private val animateTrigger: MutableState<Boolean>,
                                              private val onDismissRequest: () -> Unit) {

    suspend operator fun invoke(){
        startDismissWithExitAnimation(
            animateTrigger,
            onDismissRequest
        )
    }

}
