/*
 * Retrofit endpoint for the current user's cumulative-discount brands; Retrofit leaves out filter
 * and sort when they are null.
 */
package ru.melvilor.dmbonus.network.cumulativediscount

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse

interface CumulativeDiscountApi {
    @GET("users/self/cumulative-discounts/brands")
    suspend fun getBrands(
        @Query("filter")
        filter: String? = null,
        @Query("sort")
        sort: String? = null
    ): CumulativeDiscountResponse
}
