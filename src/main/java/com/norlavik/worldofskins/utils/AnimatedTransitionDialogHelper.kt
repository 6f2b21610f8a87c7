package com.norlavik.worldofskins.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Handed to the content of AnimatedTransitionDialog: the dialog's scope and the flow its dismiss
 * requests go through (each runs the exit animation first).
 */
class AnimatedTransitionDialogHelper(
    private val coroutineScope: CoroutineScope,
    private val onDismissFlow: MutableSharedFlow<Unit>,
)
