/*
 * Resolves a product id by reading a memory cache first, otherwise querying the product list for
 * the entry aliased "huggies_journal", then caching the result under one fixed key.
 */
package ru.melvilor.dmbonus.servicesjournal.data

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.servicesjournal.data.memorycache.ProductIdMemoryCache
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApi

class ProductIdRepository(
    private val huggiesMemoryCache: ProductIdMemoryCache,
    private val servicesApi: ServicesApi
) {

    companion object {
        private const val HUGGIES_PRODUCT_ID_CACHE_KEY = "HUGGIES_PRODUCT_ID_CACHE_KEY"
    }

    suspend fun getProductId(): Long {
        return huggiesMemoryCache.get(HUGGIES_PRODUCT_ID_CACHE_KEY) ?: run {
            val response = servicesApi.getProductList(10).products.firstOrNull {
                it.alias == "huggies_journal"
            }
            // The id goes through toLongOrZero and is stored even when no product matched, so
            // later calls get that value without a new request.
            response?.id.toLongOrZero().also {
                huggiesMemoryCache.put(HUGGIES_PRODUCT_ID_CACHE_KEY, it)
            }
        }
    }

}
