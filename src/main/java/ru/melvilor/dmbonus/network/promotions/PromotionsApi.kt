/*
 * Declares Retrofit endpoints for promotions, some returning RxJava Single and some as coroutine
 * suspend calls. Both list calls hit the same promotions path with limit and offset for paging and
 * an optional filter.
 */
package ru.melvilor.dmbonus.network.promotions

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.promotions.model.CatalogPromocodeInfoResponse
import ru.melvilor.dmbonus.network.promotions.model.CatalogPromocodesResponse
import ru.melvilor.dmbonus.network.promotions.model.promoitemresponse.PromoItemResponse

interface PromotionsApi {

    /**
     * Because the filter uses encoded = true, Retrofit does not percent-encode it, so callers pass
     * it already encoded. A null filter is left out of the query.
     */
    @GET("promotions")
    fun getCatalogPromocodes(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("filter", encoded = true) filter: String? = null
    ): Single<CatalogPromocodesResponse>

    /**
     * The expand=redeem query is fixed in the path, so every call requests redeem details.
     */
    @GET("promotions/{code}?expand=redeem")
    fun getCatalogPromocode(@Path("code") code: String): Single<CatalogPromocodeInfoResponse>

    @GET("promotions")
    suspend fun getPromocodes(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("filter", encoded = true) filter: String? = null
    ): CatalogPromocodesResponse

    /**
     * Returns a bare list rather than a wrapper response.
     */
    @GET("promotions/product/{productCode}")
    suspend fun getProductPromos(@Path("productCode") code: String): List<PromoItemResponse>
}
