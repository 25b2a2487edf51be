/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier and casts its result on each
 * call; the cast throws for any other result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
