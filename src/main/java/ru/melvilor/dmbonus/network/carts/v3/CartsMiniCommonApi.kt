/*
 * Declares the suspend Retrofit calls for the mini cart: reading it, adding a batch of products,
 * adding one product and deleting one. Each call sends a CSRF token header and an optional
 * userSegment query. Each returns the whole CartMiniRootResponse, so a caller can replace its cart
 * state with the response of any change.
 */
package ru.melvilor.dmbonus.network.carts.v3

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.CartAddAllProductsToCartRootRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.mini.CartAddBoostingProductToCartMiniRequest
import ru.melvilor.dmbonus.network.carts.v3.model.response.mini.CartMiniRootResponse

interface CartsMiniCommonApi {

    /**
     * A read-only fetch; a null userSegment drops the query parameter.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/mini")
    suspend fun getCartMini(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?
    ): CartMiniRootResponse

    /**
     * Sends the whole product list in one PUT to the collection path rather than one call per
     * item.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/mini/items")
    suspend fun addAllToMiniCart(
        @Header("X-CSRF-Token") token: String,
        @Query("userSegment") userSegment: String?,
        @Body body: CartAddAllProductsToCartRootRequest
    ): CartMiniRootResponse

    /**
     * Uses the same path as addToCartMini; only the DELETE verb marks this as a removal.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @DELETE("carts/mini/item/{id}")
    suspend fun deleteProductFromMiniCart(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Query("userSegment") userSegment: String?,
    ): CartMiniRootResponse

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("carts/mini/item/{id}")
    suspend fun addToCartMini(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Query("userSegment") userSegment: String?,
        @Body request: CartAddBoostingProductToCartMiniRequest
    ): CartMiniRootResponse
}
