package com.norlavik.worldofskins.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Handed to the content of AnimatedTransitionDialog, so the content can ask for a dismiss that
 * runs the exit animation first.
 */
class AnimatedTransitionDialogHelper(
    private val coroutineScope: CoroutineScope,
    private val onDismissFlow: MutableSharedFlow<Unit>,
) {
    fun triggerAnimatedDismiss() {
        coroutineScope.launch { onDismissFlow.emit(Unit) }
    }
}
