/*
 * Stores brands loaded by the owner's provider; with no provider, brands become null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

internal class ProductListLoader(private val owner: ProductBrandHost) {

    suspend fun load() {
        owner.brands = owner.productProvider?.loadBrands()
    }
}
