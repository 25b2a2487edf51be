/*
 * Supplies CreationExtras for view model creation from a lazily resolved store owner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ViewModelCreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading the Lazy here resolves the owner on first call. Owners with a default factory
        // give their default extras, and any other owner gives CreationExtras.Empty.
        val owner = ownerLazy.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelCreationExtras
            else ->
                CreationExtras.Empty
        }
    }
}
