/*
 * Calls the producer and casts its result; anything not a ViewModelStoreOwner, null included,
 * makes the cast throw.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetter(
    private val ownerProducer: () -> Any?
): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
