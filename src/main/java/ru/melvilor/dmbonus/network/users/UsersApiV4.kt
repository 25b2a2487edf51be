/*
 * Suspend Retrofit endpoints on the ApiV4 instance for the user's recently viewed products and
 * previously ordered products, each with a personal-price flag sent as a query parameter.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts

interface UsersApiV4 {
    @GET("users/self/recently-viewed-products")
    suspend fun getRecentlyViewedProducts(
        @Header("X-CSRF-Token") token: String,
        @Query("min") min: Int,
        @Query("filter") filter: String? = null,
        @Query("show_personal_price") showPersonalPrice: Boolean,
    ): RecentlyViewedProducts

    @GET("users/self/ordered-products")
    suspend fun getPreviouslyPurchasedGoods(
        @Query("filter", encoded = true) filter: String,
        @Query("limit", encoded = true) limit: Int?,
        @Query("offset", encoded = true) offset: Int?,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("expand") expand: String? = null
    ): PreviouslyPurchasedGoods
}
