/*
 * Wraps a Kotlin function as a lifecycle Observer, so each change calls that function with the new
 * value.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {
    override fun onChanged(data: T) = function(data)
    /**
     * Equal to any function-backed Observer holding an equal function; hashCode hashes that same
     * function so the two agree.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            function == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
