/*
 * Passes a dismissal straight to startDismissWithExitAnimation, with the trigger and callback
 * unchanged.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState

suspend fun dismissWithExitAnimation(
    animateTrigger: MutableState<Boolean>,
    onDismissRequest: () -> Unit,
) {
    startDismissWithExitAnimation(animateTrigger, onDismissRequest)
}
