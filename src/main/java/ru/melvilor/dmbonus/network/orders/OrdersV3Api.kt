/*
 * Declares the v3 order endpoints for moving an order into the cart and for the instore-plus steps
 * of calculate, submit and cancel. All four are suspend calls, each sends the X-CSRF-Token header,
 * and each names the order by guid in the path.
 */
package ru.melvilor.dmbonus.network.orders

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse
import ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus.CalculateInstorePlusRequest
import ru.melvilor.dmbonus.network.orders.model.request.movetocart.MoveToCartRequest
import ru.melvilor.dmbonus.network.orders.model.request.submit.SubmitInstorePlusRequest
import ru.melvilor.dmbonus.network.orders.model.response.instoreplus.InstorePlusCancelResponse
import ru.melvilor.dmbonus.network.orders.model.response.instoreplus.InstorePlusSubmitResponse

interface OrdersV3Api {

    /**
     * Moves the order into the cart with a PUT to movetocart and returns nothing.
     */
    @PUT("orders/{orderGuid}/movetocart")
    suspend fun disassembleOrder(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Body
        request: MoveToCartRequest? = null
    )

    /**
     * POSTs a CalculateInstorePlusRequest for the order and gets back a CartRootResponse from the
     * carts v3 model.
     */
    @POST("orders/{orderGuid}/instore-plus/calculate")
    suspend fun calculateInstorePlus(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Body
        request: CalculateInstorePlusRequest
    ): CartRootResponse

    /**
     * The guid placeholder is bound to the orderGuid parameter; the POST returns
     * InstorePlusSubmitResponse.
     */
    @POST("orders/{guid}/instore-plus/submit")
    suspend fun submit(
        @Header("X-CSRF-Token")
        token: String,
        @Path("guid")
        orderGuid: String,
        @Body
        request: SubmitInstorePlusRequest
    ): InstorePlusSubmitResponse

    /**
     * Cancels instore-plus for the guid with a bodyless PUT and returns InstorePlusCancelResponse.
     */
    @PUT("orders/{guid}/instore-plus/cancel")
    suspend fun cancelInstorePlus(
        @Header("X-CSRF-Token")
        token: String,
        @Path("guid")
        guid: String
    ): InstorePlusCancelResponse
}
