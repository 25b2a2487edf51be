/*
 * Supplies CreationExtras for view model creation, trying three sources in order: the optional
 * producer, then the owner's default extras, then CreationExtras.Empty.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<*>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var result = extrasProducer?.invoke()
        if (result != null) {
            return result
        }
        // The lazy owner is read only when the producer is absent or returns null, and the cast
        // throws if the value isn't a ViewModelStoreOwner.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            result = CreationExtras.Empty
            result
        }
    }
}
