/*
 * Supplies the same fragment instance on every call, for use by the ViewModelStoreOwnerProvider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlin.jvm.functions.Function0

class ProductPageFragmentProvider(private val fragment: ProductPageFragment) : Function0<ProductPageFragment> {
    override fun invoke(): ProductPageFragment = fragment
}
