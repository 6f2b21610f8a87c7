/*
 * Returns the owner's ViewModelStore, reading the lazy owner, which resolves it if that has not
 * happened yet.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
