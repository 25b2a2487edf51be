package ru.melvilor.dmbonus.data.purchasedproducts

import androidx.camera.core.imagecapture.a0
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductRepository
import ru.melvilor.dmbonus.network.products.ProductsApi

class IsProductPurchasedRepository(
    private val productsApi: ProductsApi
) : IsPurchasedProductRepository {

    /**
     * Each call makes a network request; nothing is cached here.
     */
    override suspend fun isPurchased(productId: String): Boolean? {
        return a0.a(
            productsApi.getProductIsPurchased(
                productId = productId
            ).isPurchased()
        )
    }
}
