/*
 * Gives the ViewModelStore of the owner, resolving the lazy owner on the first read if needed.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetterSecond(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
