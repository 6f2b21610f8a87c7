/*
 * Casts the producer's result to ViewModelStoreOwner, so a null or other result throws at the
 * cast.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetterSecond(
    private val ownerProducer: () -> Any?
): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
