/*
 * Declares a Retrofit service for the checkout stage of a cart, with one suspend function per HTTP
 * endpoint under the carts paths. Every call sends a CSRF token in the X-CSRF-Token header and the
 * cart id as the hybrisCuid query parameter, and Retrofit leaves out userSegment when it is null.
 * Almost every call answers with a CartRootResponse, so one response type describes the checkout
 * after any change; only submit calls and the two buy-now start calls return other types. The
 * methods come in two parallel sets, one for the regular cart and one for buy-now, and the buy-now
 * paths mostly end in a /buynow suffix. On a non-2xx status these suspend calls throw Retrofit's
 * HttpException, and on transport failure they throw an IOException, instead of returning a value.
 */
package ru.melvilor.dmbonus.network.carts.v3

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddGiftCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowCourierRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartBuyNowPickupRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeGiftCardStatusRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeProductCountRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeletePromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableBonusCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableDonationRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSelectBonusCardTypeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetCourierRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetDeliveryRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetPickupRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientMiddleNameRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartBuyNowResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.model.cart.request.CartSubmitRequest
import ru.melvilor.dmbonus.network.model.cart.response.submit.CartSubmitResponse

interface CartsV3CheckoutApi {

    /**
     * This GET has no body but still sends the fixed JSON Content-Type header. It returns the
     * checkout state for the cart whose id goes out as hybrisCuid, for example
     * carts/checkout?hybrisCuid=abc when userSegment is null.
     */
    @GET("carts/checkout")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCartCheckout(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
    ): CartRootResponse

    /**
     * Because force is a non-null Boolean, it is always sent as force=true or force=false. The
     * promocode itself travels in the JSON body of this PATCH.
     */
    @PATCH("carts/checkout/promocode/add")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addPromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Query("force") force: Boolean,
        @Body request: CartAddPromocodeRequest,
    ): CartRootResponse

    /**
     * Removal uses a PATCH to its own path instead of HTTP DELETE, so the promocode to drop is
     * named in the request body.
     */
    @PATCH("carts/checkout/promocode/delete")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deletePromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartDeletePromocodeRequest,
    ): CartRootResponse

    /**
     * The Kotlin parameter here is called hybrisCuid, but it fills the same query key that the
     * other methods fill from cartId. The card data is sent in the body of a PUT.
     */
    @PUT("carts/checkout/giftcard")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddGiftCardRequest,
    ): CartRootResponse

    /**
     * Retrofit substitutes giftCardToken into the path and URL-encodes it by default, so a token
     * that contains a slash or a space stays within one path segment. The new status goes in the
     * body.
     */
    @PATCH("carts/checkout/giftcard/{giftCardToken}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun changeGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartChangeGiftCardStatusRequest,
    ): CartRootResponse

    /**
     * This PUT sends a CartChangeProductCountRequest to the item path for productId.
     * deleteProductFromCart uses the same path with DELETE, so the path alone selects the cart
     * line.
     */
    @PUT("carts/checkout/item/{productId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addToCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartChangeProductCountRequest
    ): CartRootResponse

    /**
     * Apart from the two GETs, this is the only call without a body, so the product to remove is
     * identified only through the path.
     */
    @DELETE("carts/checkout/item/{productId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deleteProductFromCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * This PATCH targets the loyalty path. selectBonusCardType uses the loyalty/type subpath with
     * its own request type.
     */
    @PATCH("carts/checkout/loyalty")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun enableBonusCard(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableBonusCardRequest
    ): CartRootResponse

    /**
     * The body carries the chosen card type. The response is the full checkout state, not just the
     * loyalty part.
     */
    @PATCH("carts/checkout/loyalty/type")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun selectBonusCardType(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSelectBonusCardTypeRequest
    ): CartRootResponse

    /**
     * This POST goes to courier/info but takes the same CartSetCourierRequest type that setCourier
     * sends as a PATCH to courier. One built request can therefore feed either call, and both
     * return a CartRootResponse.
     */
    @POST("carts/checkout/courier/info")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetCourierRequest
    ): CartRootResponse

    /**
     * This PATCH is the counterpart of getCourier: same path stem and same body type, but without
     * the info segment.
     */
    @PATCH("carts/checkout/courier")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetCourierRequest
    ): CartRootResponse

    /**
     * The donation choice travels in the body. The buy-now set has a matching call with the
     * /buynow suffix.
     */
    @PATCH("carts/checkout/donation")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun enableDonation(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableDonationRequest
    ): CartRootResponse

    /**
     * This mirrors getCourier for pickup: a POST to pickup/info with the same body type that
     * setPickup sends as a PATCH.
     */
    @POST("carts/checkout/pickup/info")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetPickupRequest
    ): CartRootResponse

    /**
     * This PATCH goes to the pickup path with the CartSetPickupRequest shared with getPickup.
     */
    @PATCH("carts/checkout/pickup")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetPickupRequest
    ): CartRootResponse

    /**
     * The recipient data goes in the body. The middle name has its own endpoint and request type
     * in setRecipientMiddleName.
     */
    @PATCH("carts/checkout/recipient")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setRecipient(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientRequest
    ): CartRootResponse

    /**
     * This is a separate PATCH path for the middle name alone, so it can be sent without resending
     * the whole recipient.
     */
    @PATCH("carts/checkout/middlename")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setRecipientMiddleName(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientMiddleNameRequest
    ): CartRootResponse

    /**
     * The delivery choice is sent as a PATCH body and answered with the updated checkout.
     */
    @PATCH("carts/checkout/delivery")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setDelivery(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetDeliveryRequest
    ): CartRootResponse

    /**
     * This is the only regular-cart call that returns a CartSubmitResponse. Its request and
     * response types come from the network.model.cart package, not from carts.v3.model.
     */
    @POST("carts/submit")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun submit(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartSubmitRequest,
    ): CartSubmitResponse

    // ---------- BUYNOW ----------

    @GET("carts/checkout/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCartCheckoutBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
    ): CartRootResponse

    /**
     * This works like addPromocode but targets the /buynow path, and it likewise always sends the
     * force flag.
     */
    @PATCH("carts/checkout/promocode/add/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addPromocodeBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Query("force") force: Boolean,
        @Body request: CartAddPromocodeRequest,
    ): CartRootResponse

    /**
     * This is the buy-now version of deletePromocode and also removes via PATCH with the promocode
     * in the body.
     */
    @PATCH("carts/checkout/promocode/delete/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun deletePromocodeBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartDeletePromocodeRequest,
    ): CartRootResponse

    /**
     * As in addGiftCard, the parameter named hybrisCuid fills the hybrisCuid query key, here on
     * the buy-now path.
     */
    @PUT("carts/checkout/giftcard/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addGiftCardBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddGiftCardRequest,
    ): CartRootResponse

    /**
     * The token is placed before the /buynow suffix, for example
     * carts/checkout/giftcard/T1/buynow, and is URL-encoded like in changeGiftCardStatus.
     */
    @PATCH("carts/checkout/giftcard/{giftCardToken}/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun changeGiftCardStatusBuynow(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartChangeGiftCardStatusRequest,
    ): CartRootResponse

    /**
     * This is the buy-now version of enableBonusCard, with the same request type.
     */
    @PATCH("carts/checkout/loyalty/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun enableBonusCardBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableBonusCardRequest
    ): CartRootResponse

    /**
     * This is the buy-now version of selectBonusCardType, on the loyalty/type/buynow path.
     */
    @PATCH("carts/checkout/loyalty/type/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun selectBonusCardTypeBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSelectBonusCardTypeRequest
    ): CartRootResponse

    /**
     * Unlike the other buy-now calls, this PUT goes under carts/buynow instead of carts/checkout
     * and returns a CartBuyNowResponse rather than a CartRootResponse.
     */
    @PUT("carts/buynow/courier")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun buyNowCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartBuyNowCourierRequest,
    ): CartBuyNowResponse

    /**
     * This is the pickup sibling of buyNowCourier: a PUT under carts/buynow that also returns a
     * CartBuyNowResponse.
     */
    @PUT("carts/buynow/pickup")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun buyNowPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartBuyNowPickupRequest,
    ): CartBuyNowResponse

    /**
     * This is the buy-now version of enableDonation, with the same CartEnableDonationRequest body.
     */
    @PATCH("carts/checkout/donation/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun enableDonationBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableDonationRequest
    ): CartRootResponse

    /**
     * This is the buy-now version of setRecipient, with the same request type.
     */
    @PATCH("carts/checkout/recipient/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setRecipientBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientRequest
    ): CartRootResponse

    /**
     * This is the buy-now version of setRecipientMiddleName, on its own middlename/buynow path.
     */
    @PATCH("carts/checkout/middlename/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setRecipientMiddleNameBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientMiddleNameRequest
    ): CartRootResponse

    /**
     * This is the buy-now version of setDelivery, sharing CartSetDeliveryRequest.
     */
    @PATCH("carts/checkout/delivery/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun setDeliveryBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetDeliveryRequest
    ): CartRootResponse

    /**
     * The buy-now submit reuses the CartSubmitRequest and CartSubmitResponse types of submit, but
     * posts to the submit/buynow path.
     */
    @POST("carts/submit/buynow")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun submitBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartSubmitRequest,
    ): CartSubmitResponse
}
