/*
 * Declares the Retrofit description of the v2 orders endpoints. It covers reading single orders by
 * number or guid, paged order lists, payment method changes and payment confirmation,
 * prolongation, cancellation and its promo, and purchased product variants. Some reads exist both
 * as coroutine suspend functions and as RxJava Single variants for the same path. Every PUT and
 * POST sends the caller's X-CSRF-Token header, and no GET sends it. Retrofit leaves query
 * parameters that are passed as null out of the URL.
 */
package ru.melvilor.dmbonus.network.orders

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.order.ChangePaymentMethodParameters
import ru.melvilor.dmbonus.model.order.OrderPayResumeRequest
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.model.order.request.OrderCancellationRequest
import ru.melvilor.dmbonus.model.order.response.OrderResponse
import ru.melvilor.dmbonus.model.order.response.OrderResponseNullable
import ru.melvilor.dmbonus.model.order.response.OrdersResponse
import ru.melvilor.dmbonus.model.transport.payment.SendPaymentTokenRequest
import ru.melvilor.dmbonus.network.orders.model.OrderCancelPromoResponse
import ru.melvilor.dmbonus.network.orders.model.OrderPayResumeResponse

interface OrdersApi {

    /**
     * Loads the orders grouped under one guid; group defaults to true, so group=true is sent
     * unless a caller passes false, and a null expand is omitted.
     */
    @GET("orders/guid/{groupGuid}")
    suspend fun getGroupOrdersPrivate(
        @Path("groupGuid")
        groupGuid: String,
        @Query("filter")
        filter: String,
        @Query("expand")
        expand: String? = null,
        @Query("group")
        group: Boolean = true
    ): OrdersResponse

    /**
     * Coroutine twin of getOrder with the same path and queries; the result is returned directly
     * and a non-2xx reply is thrown as an exception.
     */
    @GET("orders/{orderNumber}")
    suspend fun getOrderSuspend(
        @Path("orderNumber")
        orderNumber: String,
        @Query("expand")
        expand: String? = null
    ): OrderResponse

    /**
     * RxJava variant of the order-by-number request; no HTTP call is made until the Single is
     * subscribed.
     */
    @GET("orders/{orderNumber}")
    fun getOrder(
        @Path("orderNumber")
        orderNumber: String,
        @Query("expand")
        expand: String? = null
    ): Single<OrderResponse>

    /**
     * Looks up one order by guid on the same guid path as getGroupOrdersPrivate, but without its
     * filter and group queries.
     */
    @GET("orders/guid/{orderGuid}")
    fun getOrderPrivate(
        @Path("orderGuid")
        orderGuid: String,
        @Query("expand")
        expand: String? = null
    ): Single<OrderResponse>

    /**
     * Paged order list; offset, online_offset_id, offline_offset_id and exclude are all nullable
     * and dropped from the URL when null, so a caller sends only the ones it sets.
     */
    @GET("orders")
    suspend fun getMyOrders(
        @Query("filter")
        filter: String,
        @Query("limit")
        limit: Int,
        @Query("expand")
        expand: String?,
        @Query("order")
        sort: String?,
        @Query("offset")
        offset: Int?,
        @Query("online_offset_id")
        onlineOffsetId: String?,
        @Query("offline_offset_id")
        offlineOffsetId: String?,
        @Query("exclude")
        exclude: String?
    ): Orders

    /**
     * Rx overload of getMyOrders with only filter, limit, expand and order; Kotlin tells the two
     * overloads apart by their parameter lists.
     */
    @GET("orders")
    fun getMyOrders(
        @Query("filter")
        filter: String,
        @Query("limit")
        limit: Int,
        @Query("expand")
        expand: String?,
        @Query("order")
        sort: String?
    ): Single<Orders>

    /**
     * Same orders path, but filter and limit may also be null; group_id defaults to null and is
     * then not sent.
     */
    @GET("orders")
    suspend fun getOrders(
        @Query("filter")
        filter: String?,
        @Query("limit")
        limit: Int?,
        @Query("expand")
        expand: String?,
        @Query("group_id")
        groupId: String? = null
    ): Orders

    /**
     * Changes the payment method of the order with this guid; the suspend call returns Unit, so
     * any response body is not read into a result.
     */
    @PUT("orders/guid/{orderGuid}")
    suspend fun changePaymentTypeOrder(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Body
        body: ChangePaymentMethodParameters
    )

    /**
     * Resumes payment for an order by guid and returns OrderPayResumeResponse; here group is a
     * non-null Boolean and so is always sent.
     */
    @PUT("orders/guid/{orderGuid}/resumed")
    suspend fun getOrderPaymentLink(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Query("group")
        group: Boolean,
        @Body
        body: OrderPayResumeRequest
    ): OrderPayResumeResponse

    /**
     * Marks the order as paid with no body; sendPaymentToken uses the same payed path but adds a
     * SendPaymentTokenRequest body.
     */
    @PUT("orders/{orderId}/payed")
    suspend fun sendOrderPayed(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderId")
        orderId: String
    )

    /**
     * The orderCode placeholder is filled from the parameter named orderId; the Completable only
     * completes or errors and carries no response data.
     */
    @PUT("orders/{orderCode}/payed")
    fun sendPaymentToken(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderCode")
        orderId: String,
        @Body
        request: SendPaymentTokenRequest
    ): Completable

    /**
     * Prolongs an order by guid; a null isGroup leaves the group query out, and the reply is
     * parsed as OrderResponseNullable rather than OrderResponse.
     */
    @PUT("orders/guid/{orderGuid}/prolongated")
    suspend fun orderProlongation(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Query("group")
        isGroup: Boolean?
    ): OrderResponseNullable

    /**
     * GET on the cancellationPromo path yields a nullable promo response, and the POST below to
     * the same path confirms it with the CSRF header.
     */
    @GET("orders/guid/{orderGuid}/cancellationPromo")
    suspend fun cancelPromo(@Path("orderGuid")orderGuid: String): OrderCancelPromoResponse?

    @POST("orders/guid/{orderGuid}/cancellationPromo")
    suspend fun confirmCancelPromo(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid") orderGuid: String
    )

    /**
     * Cancels the order with this guid using an OrderCancellationRequest body and emits the
     * returned OrderResponse through a Single.
     */
    @PUT("orders/guid/{orderGuid}/cancelled")
    fun cancelOrder(
        @Header("X-CSRF-Token")
        token: String,
        @Path("orderGuid")
        orderGuid: String,
        @Body request: OrderCancellationRequest
    ): Single<OrderResponse>

    /**
     * Returns the product variant strings for the given id as a plain list.
     */
    @GET("orders/products-variants/{id}")
    suspend fun getByedProductVariants(@Path("id") id: String): List<String>

    /**
     * Calls users/self/orders rather than orders; a null filter is omitted, leaving only limit in
     * the query.
     */
    @GET("users/self/orders")
    suspend fun getMyOrdersForPersonalMainPage(
        @Query("limit")
        limit: Int,
        @Query("filter")
        filter: String?
    ): Orders

    /**
     * Sends the same orders query as the Rx getMyOrders overload, minus the order parameter.
     */
    @GET("orders")
    fun getOrdersForPhone(
        @Query("filter")
        filter: String,
        @Query("limit")
        limit: Int,
        @Query("expand")
        expand: String?
    ): Single<Orders>
}
