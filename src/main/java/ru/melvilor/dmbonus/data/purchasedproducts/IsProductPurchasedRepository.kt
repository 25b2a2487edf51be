/*
 * Asks the products API whether a product was purchased and reduces the answer to a plain Boolean.
 */
package ru.melvilor.dmbonus.data.purchasedproducts

import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductRepository
import ru.melvilor.dmbonus.network.products.ProductsApi

class IsProductPurchasedRepository(
    private val productsApi: ProductsApi
) : IsPurchasedProductRepository {

    override suspend fun isPurchased(productId: String): Boolean {
        // A null isPurchased flag counts as false.
        return productsApi.getProductIsPurchased(
                id = productId
            ).isPurchased == true
    }
}
