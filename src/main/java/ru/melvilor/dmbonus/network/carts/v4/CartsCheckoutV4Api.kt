/*
 * Declares the checkout-stage cart endpoints under carts/checkout as Retrofit suspend calls, plus
 * the buy-now calls under carts/buynow and the submit calls under carts/submit. Every call sends
 * the CSRF token in the X-CSRF-Token header and a fixed JSON Content-Type header. Retrofit leaves
 * a nullable query value out of the URL when it is null, so callers pass null to omit userSegment,
 * cartType or preferQuickPay. Most calls answer with CartRootResponse; the buy-now, submit and
 * product-status calls have their own response types. A non-2xx reply is thrown as an
 * HttpException from the suspend call rather than returned.
 */
package ru.melvilor.dmbonus.network.carts.v4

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
import ru.melvilor.dmbonus.network.carts.v3.model.request.submit.CartSubmitRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartBuyNowResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartProductsStatusResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.submit.CartSubmitResponse

interface CartsCheckoutV4Api {

    /**
     * Reads the checkout cart without a body, so the three query values are the only inputs
     * besides the token; with all three null the request is a bare GET of carts/checkout.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/checkout")
    suspend fun getCartCheckout(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
    ): CartRootResponse

    /**
     * Retrofit URL-encodes skuId into the path segment, and the new count travels in the request
     * body rather than the query. Unlike the promocode, gift card and loyalty calls, this call has
     * no cartType parameter.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/checkout/item/{skuId}")
    suspend fun addToCart(
        @Header("X-CSRF-Token") token: String,
        @Path("skuId") skuId: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartChangeProductCountRequest,
    ): CartRootResponse

    /**
     * force is a non-null Boolean, so it is always sent, as force=true or force=false, while the
     * nullable values beside it may drop out.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/promocode/add")
    suspend fun addPromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("force") force: Boolean,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartAddPromocodeRequest,
    ): CartRootResponse

    /**
     * Adds a gift card with PUT to a fixed path; the card data goes in the body, unlike
     * changeGiftCardStatus, which puts the card token in the path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/checkout/giftcard")
    suspend fun addGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body body: CartAddGiftCardRequest,
    ): CartRootResponse

    /**
     * Removing a promocode is a PATCH with a body, not a DELETE, so the promocode to drop is named
     * in CartDeletePromocodeRequest.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/promocode/delete")
    suspend fun deletePromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartDeletePromocodeRequest,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/recipient")
    suspend fun setRecipient(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetRecipientRequest,
    ): CartRootResponse

    /**
     * The middle name has its own endpoint and request type, separate from the full recipient sent
     * through setRecipient.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/middlename")
    suspend fun setRecipientMiddleName(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetRecipientMiddleNameRequest,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/delivery")
    suspend fun setDelivery(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetDeliveryRequest,
    ): CartRootResponse

    /**
     * Sends the same CartSetPickupRequest as setPickup but by POST to pickup/info. Neither pickup
     * call takes cartType.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/checkout/pickup/info")
    suspend fun getPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetPickupRequest,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/pickup")
    suspend fun setPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetPickupRequest,
    ): CartRootResponse

    /**
     * Mirrors getPickup for courier delivery: POST to courier/info with the same body type that
     * setCourier PATCHes. Neither courier call takes cartType.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/checkout/courier/info")
    suspend fun getCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetCourierRequest,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/courier")
    suspend fun setCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSetCourierRequest,
    ): CartRootResponse

    /**
     * Enabling the bonus card and choosing its type go to two paths, loyalty and loyalty/type,
     * each with its own request type.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/loyalty")
    suspend fun enableBonusCard(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartEnableBonusCardRequest,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/loyalty/type")
    suspend fun selectBonusCardType(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartSelectBonusCardTypeRequest,
    ): CartRootResponse

    /**
     * Takes only the token and userSegment, and returns CartProductsStatusResponse instead of the
     * cart.
     */
    @GET("carts/checkout/productsStatus")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getProductInCartStatus(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
    ): CartProductsStatusResponse

    /**
     * A plain DELETE with no body; the SKU in the path alone selects the item.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/checkout/item/{skuId}")
    suspend fun deleteProductFromCart(
        @Header("X-CSRF-Token") token: String,
        @Path("skuId") skuId: String,
        @Query("userSegment") userSegment: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
    ): CartRootResponse

    /**
     * The Kotlin parameter named token fills the X-CSRF-Token header, while the {token} path
     * placeholder is filled by giftCardToken. Swapping the two arguments would send the gift card
     * token as the CSRF header.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/giftcard/{token}")
    suspend fun changeGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("token") giftCardToken: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body body: CartChangeGiftCardStatusRequest,
    ): CartRootResponse

    /**
     * The buy-now calls return CartBuyNowResponse and take neither cartType nor preferQuickPay.
     * The courier and pickup variants differ only in path and request type.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/buynow/courier")
    suspend fun buyNowCourier(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartBuyNowCourierRequest
    ): CartBuyNowResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/buynow/pickup")
    suspend fun buyNowPickup(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartBuyNowPickupRequest
    ): CartBuyNowResponse

    /**
     * Follows the same pattern as the other checkout PATCH calls: the body carries the donation
     * setting and the reply is the updated cart.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/checkout/donation")
    suspend fun enableDonation(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Query("preferQuickPay") preferQuickPay: Boolean?,
        @Body request: CartEnableDonationRequest,
    ): CartRootResponse

    /**
     * Returns CartSubmitResponse rather than the cart. This call and submitBuynow share
     * CartSubmitRequest and differ only in path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/submit")
    suspend fun submit(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartSubmitRequest
    ): CartSubmitResponse


    /**
     * Identical to submit except for the carts/submit/buynow path, so the caller picks the
     * endpoint by which flow built the order.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("carts/submit/buynow")
    suspend fun submitBuynow(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartSubmitRequest
    ): CartSubmitResponse

}
