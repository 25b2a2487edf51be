/*
 * Declares the Retrofit endpoints for promotions: the public catalog list and single promotion,
 * the current user's personal promotions, promotions for a product card, and UI texts. List calls
 * take optional limit and offset paging plus a filter string. The two POST calls need an
 * X-CSRF-Token header and return Response<Unit>, so callers check the HTTP status instead of
 * reading a body.
 */
package ru.melvilor.dmbonus.promocodes.data.network

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.promocodes.data.network.model.request.PersonalPromoCodesMarkAsViewedRequest
import ru.melvilor.dmbonus.promocodes.data.network.model.response.CatalogPromocodeInfoResponse
import ru.melvilor.dmbonus.promocodes.data.network.model.response.CatalogPromocodesResponse
import ru.melvilor.dmbonus.promocodes.data.network.model.response.ProductCardPromocodeResponse
import ru.melvilor.dmbonus.promocodes.data.network.model.response.PromotionContentResponse

interface PromotionsApi {

    /**
     * Retrofit leaves out a query parameter whose value is null. encoded = true sends filter
     * unchanged, so the caller must URL-encode it.
     */
    @GET("promotions")
    suspend fun getCatalogPromocodes(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query(value = "filter", encoded = true) filter: String?
    ): CatalogPromocodesResponse

    /**
     * The no-cache header makes HTTP caches revalidate, so a repeat request does not get a stale
     * personal list.
     */
    @GET("users/self/promotions")
    @Headers("Cache-Control: no-cache")
    suspend fun getPersonalPromoCodes(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query(value = "filter", encoded = true) filter: String?,
    ): CatalogPromocodesResponse

    /**
     * Sends only the CSRF header and no request body.
     */
    @POST("users/self/promotions/activate")
    suspend fun setActivatePersonalPromoCodes(
        @Header("X-CSRF-Token") token: String
    ): Response<Unit>

    /**
     * Unlike activate, this call carries a request body naming what to mark as viewed.
     */
    @POST("users/self/promotions/viewed")
    suspend fun personalPromoCodesMarkAsViewed(
        @Header("X-CSRF-Token") token: String,
        @Body request: PersonalPromoCodesMarkAsViewedRequest
    ): Response<Unit>

    /**
     * Calls the same path template as getOneTnpProductCardPromocodes; only the parameter name
     * differs.
     */
    @GET("products/{productCode}/promotions")
    suspend fun getProductCardPromocodes(
        @Path("productCode") productCode: String,
    ): ProductCardPromocodeResponse

    @GET("products/{productId}/promotions")
    suspend fun getOneTnpProductCardPromocodes(
        @Path("productId") productId: String
    ): ProductCardPromocodeResponse

    @GET("ui/texts")
    suspend fun getPromotionContent(
        @Query("filter") filter: String
    ): PromotionContentResponse

    /**
     * The expand=redeem query is fixed in the path, and code is filled in as a path segment.
     */
    @GET("promotions/{code}?expand=redeem")
    suspend fun getCatalogPromocode(@Path("code") code: String): CatalogPromocodeInfoResponse

}
