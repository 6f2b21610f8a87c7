/*
 * Yields ViewModel CreationExtras by trying the producer if given, then the default extras of an
 * owner that has a default factory, then CreationExtras.Empty.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetterSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is only read when no producer is given.
        return extrasProducer?.invoke() ?: (ownerDelegate
            .value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
