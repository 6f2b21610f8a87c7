/*
 * Waits 100 milliseconds, then sets the shared trigger state to true.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun animateTriggerAfterDelay(animateTrigger: MutableState<Boolean>) {
    delay(100)
    animateTrigger.value = true
}
