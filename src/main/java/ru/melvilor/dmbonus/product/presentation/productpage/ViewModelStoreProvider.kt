/*
 * Returns the view model store of a lazily resolved owner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on first access and reused on later calls.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
