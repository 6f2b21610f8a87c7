/*
 * Returns the ViewModelStore of a store owner that is resolved lazily on first invocation.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStore = owner.value.viewModelStore
        return viewModelStore
    }

}
