/*
 * Declares the Retrofit HTTP endpoints for a cart service: reading cart state, working out
 * delivery and pickup options, adding, postponing and removing items, handling gift cards and
 * promo codes. The older calls return RxJava Single values, so no request is sent until a
 * subscriber attaches; the newer calls are suspend functions that run when awaited. Every call
 * that changes the cart takes an X-CSRF-Token header that callers must supply. Retrofit generates
 * the implementation, and CartsApiModule creates it; the interface keeps no state between calls.
 */
package ru.melvilor.dmbonus.network.carts

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.AvailabilityStoreFilter
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.DeliveryResponce
import ru.melvilor.dmbonus.model.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.model.basket.promocodes.AddPromoCodeRequest
import ru.melvilor.dmbonus.model.basket.promocodes.AddPromoCodeResponse
import ru.melvilor.dmbonus.model.carts.PlusItemToBasketRequest
import ru.melvilor.dmbonus.model.carts.PostponeItemToBasketRequest
import ru.melvilor.dmbonus.model.carts.PutItemToBasketRequest
import ru.melvilor.dmbonus.model.carts.PutItemsToBasketRequest
import ru.melvilor.dmbonus.model.giftcard.AddGiftCardRequest
import ru.melvilor.dmbonus.model.giftcard.ChangeGiftStatusRequest
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.network.carts.model.ChangeGiftCardStatusResponse
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse

interface CartsApi {
    /**
     * Compact cart read. The no-cache header asks caches not to reuse a stored response, so each
     * subscription reaches the server. A null userSegment leaves user_segment out of the query.
     */
    @GET("carts/compact/{id}")
    @Headers("Cache-Control: no-cache")
    fun getCompatBasketStatus(@Path("id") id: String, @Query("user_segment") userSegment: String?): Single<BasketStatus>

    /**
     * Retrofit leaves out every nullable query that is null. A bare call therefore sends only the
     * id and express=off, because express is non-null with the default "off". filter and select
     * are marked encoded, so Retrofit inserts them as given and callers must escape reserved
     * characters themselves. exclude repeats once per element; for example, a list of two gives
     * exclude=a&exclude=b. userSegment and preparePostponed have no defaults and must be passed,
     * even as null.
     */
    @GET("carts/{id}")
    @Headers("Cache-Control: no-cache")
    fun getFullBasketStatus(
        @Path("id") id: String,
        @Query("bonusCardNumber") bonusCardNumber: String?,
        @Query("applyBonusCard") applyBonusCard: Boolean?,
        @Query("exclude") exclude: List<String>?,
        @Query("promoCode") promoCode: String?,
        @Query("filter", encoded = true) filter: String? = null,
        @Query("select", encoded = true) select: String? = null,
        @Query("streetCode") streetCode: String? = null,
        @Query("streetName") streetName: String? = null,
        @Query("houseNumber") houseNumber: String? = null,
        @Query("geoLat") geoLat: Double? = null,
        @Query("geoLon") geoLon: Double? = null,
        @Query("deliveryCourierMethod") deliveryCourierMethod: String? = null,
        @Query("warehouseCode") warehouseCode: Int? = null,
        @Query("payment.type") paymentType: String? = null,
        @Query("donationAmount") donationAmount: Int? = null,
        @Query("fastCart") fastCart: Boolean? = null,
        @Query("checkRelevance") checkRelevance: Boolean? = null,
        @Query("findGiftCards") findGiftCards: Boolean? = null,
        @Query("donation_step") donationsStep: String? = null,
        @Query("group") group: Boolean? = null,
        @Query("express") express: String = "off",
        @Query("user_segment") userSegment: String?,
        @Query("req.addr") isRequiredAddress: String? = null,
        @Query("preparePostponed") preparePostponed: Boolean?
    ): Single<BasketStatus>

    /**
     * POSTs the GroupDeliveryBody list with the CSRF token and returns the recalculated
     * BasketStatus. It shares most options with getFullBasketStatus and adds city, hint,
     * alternateDeliveries and isSupplierWarehouseEnabled. Here express defaults to null, so it is
     * omitted unless set. The body is always sent, even for an empty list.
     */
    @POST("carts/{id}/delivery/group")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getDelivery(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Query("bonusCardNumber") bonusCardNumber: String? = null,
        @Query("applyBonusCard") applyBonusCard: Boolean? = null,
        @Query("exclude") exclude: List<String>? = null,
        @Query("promoCode") promoCode: String? = null,
        @Query("filter", encoded = true) filter: String? = null,
        @Query("select", encoded = true) select: String? = null,
        @Query("streetCode") streetCode: String? = null,
        @Query("city") city: String? = null,
        @Query("streetName") streetName: String? = null,
        @Query("houseNumber") houseNumber: String? = null,
        @Query("geoLat") geoLat: Double? = null,
        @Query("geoLon") geoLon: Double? = null,
        @Query("deliveryCourierMethod") deliveryCourierMethod: String? = null,
        @Query("warehouseCode") warehouseCode: Int? = null,
        @Query("payment.type") paymentType: String? = null,
        @Query("donationAmount") donationAmount: Int? = null,
        @Query("fastCart") fastCart: Boolean? = null,
        @Query("checkRelevance") checkRelevance: Boolean? = null,
        @Query("findGiftCards") findGiftCards: Boolean? = null,
        @Query("donation_step") donationsStep: String? = null,
        @Query("group") group: Boolean? = null,
        @Query("hint") hint: Boolean? = null,
        @Query("express") express: String? = null,
        @Body groupDeliveryBody: List<GroupDeliveryBody>,
        @Query("alternateDeliveries") alternateDeliveries: String? = null,
        @Query("user_segment") userSegment: String?,
        @Query("isSupplierWarehouseEnabled") isSupplierWarehouseEnabled: Boolean? = null,
        @Query("req.addr") isRequiredAddress: String? = null
    ): BasketStatus

    /**
     * Reads the same carts/{id} path as getFullBasketStatus but decodes the response as
     * DeliveryResponce. geoLat and geoLon have no defaults, so callers must pass them; a null
     * drops the parameter.
     */
    @GET("carts/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun getDeliveryVariants(
        @Path("id") id: String,
        @Query("filter", encoded = true) filter: String? = null,
        @Query("select", encoded = true) select: String? = null,
        @Query("bonusCardNumber") bonusCardNumber: String? = null,
        @Query("group") group: Boolean? = null,
        @Query("geoLat") geoLat: Double?,
        @Query("geoLon") geoLon: Double?,
        @Query("req.addr") isRequiredAddress: String? = null
    ): DeliveryResponce

    /**
     * Pickup lookup for one basket. As in the cart reads, filter is passed through without
     * encoding.
     */
    @GET("carts/{basket}/delivery/pickup")
    @Headers("Cache-Control: no-cache")
    suspend fun getBasketStoreFilter(
        @Path("basket") basketId: String,
        @Query("filter", encoded = true) filter: String? = null,
        @Query("geoLat") geoLat: Double?,
        @Query("geoLon") geoLon: Double?
    ): AvailabilityStoreFilter

    /**
     * Uses the same PUT path as postponeItemToBasket. The two calls differ only in body type and
     * in accepting user_segment here.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/{basket}/items/{goodsId}")
    fun plusItemToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Path("goodsId") goodsId: String,
        @Body request: PlusItemToBasketRequest,
        @Query("group") group: Boolean?,
        @Query("user_segment") userSegment: String?
    ): Single<Goods>

    /**
     * Sends no body; basket and goodsId in the path identify the item.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/{basket}/items/{goodsId}")
    fun deleteItemToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Path("goodsId") goodsId: String,
        @Query("group") group: Boolean?
    ): Single<Goods>

    /**
     * Adds the single item described by the body and returns the resulting Goods.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/{basket}/items")
    fun putItemToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Body request: PutItemToBasketRequest,
        @Query("group") group: Boolean?,
        @Query("user_segment") userSegment: String?
    ): Single<Goods>

    /**
     * Changes the status of a gift card in the basket; the response type is specific to this call.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/{basket}/gifts")
    suspend fun changeGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Body body: ChangeGiftStatusRequest,
        @Query("user_segment") userSegment: String?
    ): ChangeGiftCardStatusResponse

    /**
     * POST on the same gifts path that changeGiftCardStatus PUTs to; it returns Goods rather than
     * a status response.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/{basket}/gifts")
    suspend fun addGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Body body: AddGiftCardRequest,
        @Query("user_segment") userSegment: String?
    ): Goods

    /**
     * Bulk add of many items in one POST, answered with a list of Goods. region and
     * exclude_out_of_stock_products are omitted when null.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/{basket}/list")
    fun putItemsListToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Body request: List<PutItemsToBasketRequest>,
        @Query("group") group: Boolean?,
        @Query("user_segment") userSegment: String?,
        @Query("exclude_out_of_stock_products") excludeOutOfStockProducts: Boolean?,
        @Query("region") region: String?
    ): Single<List<Goods>>

    /**
     * Postpones one item chosen by goodsId, using a PostponeItemToBasketRequest body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/{basket}/items/{goodsId}")
    fun postponeItemToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Path("goodsId") goodsId: String,
        @Body request: PostponeItemToBasketRequest,
        @Query("group") group: Boolean?
    ): Single<Goods>

    /**
     * Takes the same body type as postponeItemToBasket but targets the items collection instead of
     * one item, and returns a list of Goods.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/{basket}/items")
    fun postponeAllToBasket(
        @Header("X-CSRF-Token") token: String,
        @Path("basket") basket: String,
        @Body request: PostponeItemToBasketRequest,
        @Query("group") group: Boolean?
    ): Single<List<Goods>>

    /**
     * Not tied to a cart id; product.id narrows it to one product. Unlike the cart reads, filter
     * is not marked encoded, so Retrofit escapes it. Coordinates here are strings rather than
     * Double.
     */
    @GET("carts/delivery/info")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun loadCourierDeliveryInfo(
        @Query("filter") filter: String?,
        @Query("streetName") streetName: String?,
        @Query("houseNumber") houseNumber: String?,
        @Query("alternateDeliveries") alternateDeliveries: String?,
        @Query("geoLat") geoLat: String?,
        @Query("geoLon") geoLon: String?,
        @Query("product.id") productId: String?
    ): CourierDeliveryInfo

    /**
     * Like loadCourierDeliveryInfo, this sends no Cache-Control header, so ordinary HTTP caching
     * rules apply. Retrofit escapes filter.
     */
    @GET("carts/{cartId}/delivery/calculation")
    suspend fun getDeliveryCalculation(
        @Path("cartId") cartId: String,
        @Query("filter") filter: String?
    ): DeliveryCalculationResponse

    /**
     * Applies a promo code to the cart, with the code carried in the JSON body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/{id}/promocode")
    suspend fun addPromoCode(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Body body: AddPromoCodeRequest
    ): AddPromoCodeResponse

    /**
     * The promo code is a path segment, so Retrofit percent-encodes it before building the URL.
     * The response is decoded as a plain list of strings.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/{id}/promocode/{promoCode}")
    suspend fun deletePromoCode(
        @Header("X-CSRF-Token") token: String,
        @Path("id") cartId: String,
        @Path("promoCode") promoCode: String
    ): List<String>
}
