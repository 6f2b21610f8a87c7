/*
 * Resolves the creation extras used when building a ViewModel for a lazily supplied store owner.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Tries in order: the explicit producer, then the owner's default extras if it offers a
        // default factory, otherwise empty extras.
        return extrasProducer?.invoke() ?:
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
    }

}
