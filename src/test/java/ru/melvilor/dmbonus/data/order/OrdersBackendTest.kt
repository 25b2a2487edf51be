/*
 * Exercises the orders endpoints of a local StoreBackend through the app's Retrofit interfaces,
 * signed in with a cookie for session s-1, which the server maps to user u-1. The listing calls
 * are suspend functions run in runBlocking. cancelOrder and getOrderPrivate return Rx singles read
 * with blockingGet. The cancellation test reads the processing list before and after cancelling,
 * so it relies on each test instance starting its own server.
 */
package ru.melvilor.dmbonus.data.order

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.melvilor.dmbonus.data.order.mapper.OrdersMapper
import ru.melvilor.dmbonus.model.order.request.OrderCancellationRequest
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.network.orders.OrdersApi
import ru.melvilor.dmbonus.network.ui.UiApiV2
import stubs.backend.StoreBackend

/** The orders endpoints through the app's OrdersApi, signed in as the seed's user u-1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersBackendTest {

    private val backend = StoreBackend().start().also { it.state.sessions["s-1"] = "u-1" }

    @After
    fun stop() = backend.stop()

    /**
     * Builds a new OkHttp client and Retrofit for each call, each adding the same session cookie,
     * so OrdersApi and UiApiV2 act for the same user.
     */
    private fun <T> api(type: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-1").build())
        }.build()
        return RetrofitModule.RetrofitProvider(client).create("${backend.url}/v2/").create(type)
    }

    /**
     * Codes of u-1's orders still in processing, after OrdersMapper turns the response into the
     * domain model.
     */
    private fun processingCodes(orders: OrdersApi) = runBlocking {
        OrdersMapper.toDomain(orders.getMyOrders("customer_id:u-1;processing:true", 10, null, null, null, null, null, null)).orders.map { it.code }
    }

    @Test
    fun cancelledOrderLeavesTheActiveListAndShowsCancelled() {
        val orders = api(OrdersApi::class.java)
        assertEquals(listOf("1000000001"), processingCodes(orders))

        // g-1001 is the order whose code is 1000000001 here, since cancelling it empties the
        // processing list.
        val cancelled = orders.cancelOrder("token", "g-1001", OrderCancellationRequest("Передумал")).blockingGet()

        assertEquals("cancelled", cancelled.order.status)
        assertEquals(emptyList<String>(), processingCodes(orders))
        assertEquals("cancelled", orders.getOrderPrivate("g-1001").blockingGet().order.status)
    }

    @Test
    fun orderOfAnotherUserIsNeitherListedNorServed() {
        val orders = api(OrdersApi::class.java)
        val all = runBlocking { orders.getMyOrders("customer_id:u-1", 10, null, null, null, null, null, null) }
        assertEquals(listOf("1000000001", "1000000002"), all.orders!!.map { it.code })

        // g-1003 is not among u-1's orders listed above, and cancelling it is answered with 404.
        val refused = runCatching { orders.cancelOrder("token", "g-1003", OrderCancellationRequest(null)).blockingGet() }
        assertEquals(404, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun cancelReasonsComeFromTheUiTexts() = runBlocking {
        val reasons = api(UiApiV2::class.java).getReasonOrderCancellation().reasons
        // The reason sent in the first test is one of these.
        assertTrue(reasons!!.contains("Передумал"))
    }
}
