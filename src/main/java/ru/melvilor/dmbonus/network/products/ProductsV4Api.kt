/*
 * Declares suspend Retrofit endpoints on the ApiV4 Retrofit instance built in ProductsApiModule.
 * They cover product listing, a single product, its promotions and delivery calculations. Most
 * calls return the parsed body and throw on an unsuccessful status. getGoodsList instead returns
 * the whole Response, so callers check the status and headers themselves. Nullable query
 * parameters left at null are dropped from the URL.
 */
package ru.melvilor.dmbonus.network.products

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse
import ru.melvilor.dmbonus.network.promotions.model.promoitemresponse.PromoItemResponse

interface ProductsV4Api {
    /**
     * Sends meta=* by default. filter, sort and exclude are passed as encoded and are not escaped
     * again, while search is percent-encoded by Retrofit.
     */
    @GET("products")
    suspend fun getGoodsList(
        @Query("filter", encoded = true) filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("sort", encoded = true) sortType: String?,
        @Query("search") searchString: String?,
        @Query("searchType") searchType: String?,
        @Query("exclude", encoded = true) exclude: String?,
        @Query("meta") meta: String = "*",
        @Query("ab_segment") abSegment: String? = null,
        @Query("expand") expand: String? = null,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("includePersonalVoucher") includePersonalVoucher: Boolean,
        @Query("experiments") experiments: String? = null,
        @Query("req.addr") isRequiredAddress: String? = null,
        @Query("showDisabledFilters") showDisabledFilters: Boolean? = null
    ): Response<GoodsList>

    /**
     * Calls the same path as getGoodsList but sends no meta parameter. It returns the body
     * directly as a list of goods instead of a wrapped Response.
     */
    @GET("products")
    suspend fun getGoodsListNoMeta(
        @Query("filter", encoded = true) filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("sort", encoded = true) sortType: String?,
        @Query("search") searchString: String?,
        @Query("searchType") searchType: String?,
        @Query("exclude", encoded = true) exclude: String?,
        @Query("ab_segment") abSegment: String? = null,
        @Query("expand") expand: String? = null,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("includePersonalVoucher") includePersonalVoucher: Boolean,
        @Query("experiments") experiments: String? = null,
        @Query("req.addr") isRequiredAddress: String? = null,
        @Query("showDisabledFilters") showDisabledFilters: Boolean? = null
    ): List<Goods>

    /**
     * Sets a fixed Content-Type header on this GET. productCardVersion has no default, so every
     * caller must supply it, but passing null omits it from the query.
     */
    @GET("products/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getProduct(
        @Path("id") productId: String,
        @Query("filter", encoded = true) filter: String,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("meta") meta: String = "*",
        @Query("req.addr") isRequiredAddress: String? = null,
        @Query("productCardVersion") productCardVersion: String?,
    ): Product

    /**
     * Reads promotions for one product from the promotions path, parsed as a list.
     */
    @GET("promotions/product/{productId}")
    suspend fun getProductPromos(
        @Path("productId") productId: String
    ): List<PromoItemResponse>

    /**
     * Returns the delivery calculation for one SKU. This filter is not marked encoded, so Retrofit
     * escapes it, unlike the listing filters.
     */
    @GET("products/{skuId}/delivery")
    suspend fun getDelivery(@Path("skuId") skuId: String, @Query("filter") filter: String): DeliveryCalculationResponse

    /**
     * Takes the same parameters and response type as getDelivery but calls the offline sub-path.
     */
    @GET("products/{skuId}/delivery/offline")
    suspend fun getDeliveryOffline(@Path("skuId") skuId: String, @Query("filter") filter: String): DeliveryCalculationResponse

    /**
     * Lighter delivery variant with the same fixed Content-Type header as getProduct. req.addr is
     * dropped from the URL when it is left at its null default.
     */
    @GET("products/{skuId}/delivery-light")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getLightWeightDelivery(
        @Path("skuId") skuId: String,
        @Query("filter") filter: String,
        @Query("req.addr") isRequiredAddress: String? = null
    ): LightWeightDelivery
}
