/*
 * Declares one Retrofit call that fetches checkout categories as a list of Category, filtered by a
 * caller-encoded query string.
 */
package ru.melvilor.dmbonus.network.checkoutproducts

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

interface CheckoutProductsApi {
    @GET("checkout/categories")
    suspend fun getCheckoutProductsCategories(
        @Query("filter", encoded = true) filter: String
    ): List<Category>
}
