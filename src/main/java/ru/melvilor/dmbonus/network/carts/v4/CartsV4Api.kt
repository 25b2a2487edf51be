/*
 * Declares the main cart endpoints under carts as Retrofit suspend calls for reading the cart,
 * changing and removing items, postponing items, gift cards, promocodes, loyalty settings, the
 * recipient and the shop list. Each call carries the CSRF token header and a fixed JSON
 * Content-Type, and a null userSegment or cartType is left out of the URL. Every call but getShops
 * returns CartRootResponse. The paths have no leading slash, so Retrofit resolves them against the
 * base URL of the Retrofit instance passed in by the module.
 */
package ru.melvilor.dmbonus.network.carts.v4

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddGiftCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartAddPromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeGiftCardStatusRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartChangeProductCountRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeleteProductsFromCartRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeletePromocodeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableBonusCardRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartEnableProductRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSelectBonusCardTypeRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetRecipientRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse

interface CartsV4Api {

    /**
     * In this interface only getCart, selectBonusCardType and enableBonusCard accept cartType; the
     * other calls cannot send it.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts")
    suspend fun getCart(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/giftcard")
    suspend fun addGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddGiftCardRequest
    ): CartRootResponse

    /**
     * PUTs the SKU's count from the body to carts/item/{skuId}, with Retrofit URL-encoding the
     * skuId. Unlike the checkout variant, this call sends no preferQuickPay.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/item/{skuId}")
    suspend fun addToCart(
        @Header("X-CSRF-Token") token: String,
        @Path("skuId") skuId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartChangeProductCountRequest
    ): CartRootResponse

    /**
     * force is non-null, so it always appears in the query as true or false.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/promocode/add")
    suspend fun addPromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("force") force: Boolean,
        @Body request: CartAddPromocodeRequest
    ): CartRootResponse

    /**
     * The path placeholder here is {giftCardToken}; it is filled from the parameter of the same
     * name, separate from the CSRF token header.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/giftcard/{giftCardToken}")
    suspend fun changeGiftCardStatus(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartChangeGiftCardStatusRequest
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @HTTP(method = "DELETE", path = "carts/items", hasBody = true)
    suspend fun deleteProductsFromCart(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("moveToFavorites") isNeedmoveToFavorites: Boolean,
        @Body request: CartDeleteProductsFromCartRequest
    ): CartRootResponse

    /**
     * Removes one SKU given in the path with a bodiless DELETE, in contrast to the bulk call
     * above.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/item/{skuId}")
    suspend fun deleteProductFromCart(
        @Header("X-CSRF-Token") token: String,
        @Path("skuId") skuId: String,
        @Query("userSegment") userSegment: String?
    ): CartRootResponse

    /**
     * Applies the same CartEnableProductRequest to every product in the cart at once;
     * postponeProductInCart sends that body for a single SKU.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/postpone")
    suspend fun postponeAllProductsInCart(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableProductRequest
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/item/{skuId}/postpone")
    suspend fun postponeProductInCart(
        @Header("X-CSRF-Token") token: String,
        @Path("skuId") skuId: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartEnableProductRequest
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/loyalty/type")
    suspend fun selectBonusCardType(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Body request: CartSelectBonusCardTypeRequest
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/loyalty")
    suspend fun enableBonusCard(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Query("cartType") cartType: String?,
        @Body request: CartEnableBonusCardRequest
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/promocode/delete")
    suspend fun deletePromocode(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartDeletePromocodeRequest
    ): CartRootResponse

    /**
     * Uses the carts/gifts/{giftId} path, with a placeholder filled from giftId, not the
     * carts/giftcard path of the add and status calls.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/gifts/{giftId}")
    suspend fun deleteGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Path("giftId") giftId: String,
        @Query("userSegment") userSegment: String?,
    ): CartRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("carts/recipient")
    suspend fun setRecipient(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartSetRecipientRequest
    ): CartRootResponse

    /**
     * regionIso and types are non-null, so both are always sent. This is the one call here that
     * sends no userSegment and returns DeliveryCalculationResponse instead of the cart.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/shops")
    suspend fun getShops(
        @Header("X-CSRF-Token") token: String,
        @Query("regionIso") region: String,
        @Query("types") type: String
    ): DeliveryCalculationResponse

}
