/*
 * Collects dismiss requests from a shared flow and runs startDismissWithExitAnimation for each,
 * using the same trigger and callback.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectDismissRequests(
    onDismissSharedFlow: MutableSharedFlow<Any>,
    animateTrigger: MutableState<Boolean>,
    onDismissRequest: () -> Unit,
) {
    // With collectLatest, a newer request cancels a handler that is still suspended.
    onDismissSharedFlow
        .asSharedFlow()
        .collectLatest { startDismissWithExitAnimation(animateTrigger, onDismissRequest) }
}
