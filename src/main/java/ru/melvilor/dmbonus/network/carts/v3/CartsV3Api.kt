/*
 * Declares the Retrofit endpoints for reading and changing a cart, which CartsApiV3Module turns
 * into an implementation from the ApiV3-qualified instance. Every call sends the X-CSRF-Token
 * header and the cart id as the hybrisCuid query parameter. Each is a suspend function whose
 * response body Retrofit decodes into the return type, and a non-2xx reply throws HttpException
 * instead. Full-cart paths return CartRootResponse, while carts/mini paths return the smaller
 * CartMiniRootResponse.
 */
package ru.melvilor.dmbonus.network.carts.v3

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddAllProductsToCartRootRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddGiftCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeGiftCardStatusRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeProductCountRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeletePromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableBonusCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableProductRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSelectBonusCardTypeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.mini.CartMiniRootResponse
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse

interface CartsV3Api {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts")
    suspend fun getCart(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * Same query as getCart on the mini path, decoded into CartMiniRootResponse instead of the
     * full cart model.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/mini")
    suspend fun getCartMini(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartMiniRootResponse

    /**
     * Takes filter in place of userSegment and decodes into DeliveryCalculationResponse rather
     * than a cart model; a null filter is dropped from the query.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/shops")
    suspend fun getShops(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("filter") filter: String?
    ): DeliveryCalculationResponse

    /**
     * Retrofit URL-encodes productId as a single path segment, so an id containing a slash does
     * not split the path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/item/{productId}")
    suspend fun deleteProductFromCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * Mini-path twin of deleteProductFromCart; the two differ only in path and in which cart model
     * comes back.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/mini/item/{productId}")
    suspend fun deleteProductFromMiniCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartMiniRootResponse

    /**
     * Sends the product id in the path and the CartChangeProductCountRequest as a JSON body
     * serialized by the Retrofit converter.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/item/{productId}")
    suspend fun addToCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartChangeProductCountRequest
    ): CartRootResponse

    /**
     * Has no productId path segment, unlike the other PUT calls; all products travel in one
     * CartAddAllProductsToCartRootRequest body, and the reply is the mini cart.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/mini/items")
    suspend fun addAllToMiniCart(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddAllProductsToCartRootRequest
    ): CartMiniRootResponse

    /**
     * Same body type as addToCart but on the mini path, so it returns CartMiniRootResponse.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/mini/item/{productId}")
    suspend fun addToCartMini(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartChangeProductCountRequest
    ): CartMiniRootResponse

    /**
     * Reads carts/buynow with the same parameters as getCart and decodes into the same
     * CartRootResponse model.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/buynow")
    suspend fun getCartBuyNow(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * PATCH on a per-product postpone path with a CartEnableProductRequest body;
     * postponeAllProductsInCart sends the same body type without a product id.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/item/{productId}/postpone")
    suspend fun postponeProductInCart(
        @Header("X-CSRF-Token") token: String,
        @Path("productId") productId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableProductRequest
    ): CartRootResponse

    /**
     * The path names no product, so the CartEnableProductRequest body is applied at cart level.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/postpone")
    suspend fun postponeAllProductsInCart(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableProductRequest
    ): CartRootResponse

    /**
     * force is a non-null Boolean and so is always sent as force=true or force=false, unlike the
     * nullable userSegment.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/promocode/add")
    suspend fun addPromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Query("force") force: Boolean,
        @Body request: CartAddPromocodeRequest
    ): CartRootResponse

    /**
     * Deletion is a PATCH with a CartDeletePromocodeRequest body rather than a DELETE, so the
     * request data travels in the body, not the path.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/promocode/delete")
    suspend fun deletePromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartDeletePromocodeRequest
    ): CartRootResponse

    /**
     * The cart id parameter is named hybrisCuid here but maps to the same query key as cartId in
     * the other calls.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/giftcard")
    suspend fun addGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddGiftCardRequest
    ): CartRootResponse

    /**
     * giftCardToken goes into the path and the CartChangeGiftCardStatusRequest into the body; the
     * reply is decoded as CartRootResponse, not ChangeGiftCardStatusResponse.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/giftcard/{giftCardToken}")
    suspend fun changeGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
        @Query("hybrisCuid") hybrisCuid: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartChangeGiftCardStatusRequest
    ): CartRootResponse

    /**
     * PATCH on carts/loyalty with a CartEnableBonusCardRequest body; selectBonusCardType uses the
     * carts/loyalty/type subpath instead.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/loyalty")
    suspend fun enableBonusCard(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableBonusCardRequest
    ): CartRootResponse

    /**
     * Sends the CartSetRecipientRequest body with PATCH and decodes the reply into the full cart
     * model.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/recipient")
    suspend fun setRecipient(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientRequest
    ): CartRootResponse

    /**
     * Uses the carts/gifts path with a giftId, not the carts/giftcard path that addGiftCard and
     * changeGiftCardStatus use.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/gifts/{giftId}")
    suspend fun deleteGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Path("giftId") giftId: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * PATCH on the loyalty type subpath with a CartSelectBonusCardTypeRequest body, returning the
     * full cart.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/loyalty/type")
    suspend fun selectBonusCardType(
        @Header("X-CSRF-Token") token: String,
        @Query("hybrisCuid") cartId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSelectBonusCardTypeRequest
    ): CartRootResponse
}
