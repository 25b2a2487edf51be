/*
 * Exposes the provided fragment as a ViewModelStoreOwner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreOwnerProvider(private val fragmentProvider: ProductPageFragmentProvider) : Function0<ViewModelStoreOwner> {
    /**
     * The cast throws ClassCastException if the fragment does not implement ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = fragmentProvider() as ViewModelStoreOwner
}
