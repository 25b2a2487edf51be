/*
 * Declares Retrofit endpoints for product data. Purchase status and payment methods for a price
 * are suspend calls. Product details, delivery info and express-delivery availability return
 * RxJava Single values, which send the request only when subscribed.
 */
package ru.melvilor.dmbonus.network.products

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.model.delivery.ExpressDeliveryAvailability
import ru.melvilor.dmbonus.model.goods.IsProductPurchased
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.network.products.model.response.ProductPaymentMethodsResponse

interface ProductsApi {
    @GET("products/{id}/purchased")
    suspend fun getProductIsPurchased(@Path("id") id: String): IsProductPurchased

    @GET("products/paymentMethods")
    suspend fun getProductPaymentMethods(
        @Query("price") price: BigDecimal
    ): ProductPaymentMethodsResponse

    /**
     * filter is marked encoded = true, so Retrofit does not percent-encode it and callers must
     * pass an already encoded value.
     */
    @GET("products/{id}")
    fun getProduct(
        @Path("id") productId: String,
        @Query("filter", encoded = true) filter: String,
        @Query("show_personal_price") showPersonalPrice: Boolean
    ): Single<Product>

    /**
     * Same encoded filter as getProduct. req.addr defaults to null, and Retrofit leaves a null
     * query parameter out of the URL.
     */
    @GET("products/new/{id}")
    fun getProductNew(
        @Path("id") productId: String,
        @Query("filter", encoded = true) filter: String,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("req.addr") requiredAddressStage: String? = null
    ): Single<Product>

    /**
     * Unlike the product calls, this filter is not marked encoded, so Retrofit percent-encodes it.
     */
    @GET("products/{id}/delivery")
    fun getDeliveryInfo(
        @Path("id") productId: String,
        @Query("filter") filter: String,
        @Query("req.addr") requiredAddressStage: String?
    ): Single<Delivery>

    /**
     * A null cityCode, geoLat, geoLon or regionIso is left out of the query, while streetName and
     * houseNumber are always sent.
     */
    @GET("products/{id}/express")
    fun getExpressDeliveryAvailabilityForAddress(
        @Path("id") productId: String,
        @Query("city_code") cityCode: String?,
        @Query("streetName") streetName: String,
        @Query("houseNumber") houseNumber: String,
        @Query("geoLat") geoLat: Double?,
        @Query("geoLon") geoLon: Double?,
        @Query("region") regionIso: String?
    ): Single<ExpressDeliveryAvailability>
}
