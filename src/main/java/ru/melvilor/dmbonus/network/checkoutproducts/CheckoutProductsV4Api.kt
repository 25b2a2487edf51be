/*
 * Declares a Retrofit call for a paged checkout product list, returned as a bare list of Goods
 * with no paging metadata.
 */
package ru.melvilor.dmbonus.network.checkoutproducts

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface CheckoutProductsV4Api {

    /**
     * limit and offset page the results; filter, sort and exclude are sent unencoded, so callers
     * must encode them, and a null sort, search, searchType or exclude is left out of the query.
     */
    @GET("checkout/products")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCheckoutGoodsListNoMeta(
        @Query("filter", encoded = true) filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("sort", encoded = true) sortType: String?,
        @Query("search") searchString: String?,
        @Query("searchType") searchType: String?,
        @Query("exclude", encoded = true) exclude: String?,
        @Query("show_personal_price") showPersonalPrice: Boolean

    ): List<Goods>
}
