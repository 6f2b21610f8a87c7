package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects dismiss requests and runs the exit animation for the latest one.
 * The shared flow never completes, so this never returns normally.
 */
private class AnimatedTransitionDismissCollector(private val onDismissSharedFlow: MutableSharedFlow<Any>,
                                                 private val animateTrigger: MutableState<Boolean>,
                                                 private val onDismissRequest: () -> Unit) {
    suspend operator fun invoke(): Nothing {
        // collectLatest cancels the running action when a new request arrives, so only the latest
        // request's action finishes uncancelled.
        onDismissSharedFlow.asSharedFlow().collectLatest {
            AnimatedTransitionDismissCollectorAction(
                animateTrigger,
                onDismissRequest,
            ).invoke()
        }
        // Reached only if collection ends; the Nothing return type requires this path to throw.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
