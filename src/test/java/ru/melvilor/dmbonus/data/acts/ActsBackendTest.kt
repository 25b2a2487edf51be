/*
 * Tests ActsRepositoryImpl end to end against a local StoreBackend server, under Robolectric with
 * a bare Application. Each test instance starts its own server, binds session s-1 to user u-1 in
 * its state, and sends that session cookie with every request through an OkHttp interceptor. The
 * repository sits on Retrofit from RetrofitModule over that client and maps answers with
 * ActMapper, so both the HTTP layer and the mapping run.
 */
package ru.melvilor.dmbonus.data.acts

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.melvilor.dmbonus.data.acts.mapper.ActMapper
import ru.melvilor.dmbonus.domain.acts.model.VatRate
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.network.acts.ActsApi
import stubs.backend.StoreBackend
import java.math.BigDecimal

/** The acts of the seed's user u-1 through the app's ActsRepositoryImpl: one per completed order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActsBackendTest {

    /**
     * Declared before repository because Kotlin initializes properties in declaration order and
     * repository reads backend.url. JUnit makes a new instance per test, so each test gets a fresh
     * server.
     */
    private val backend = StoreBackend().start().also { it.state.sessions["s-1"] = "u-1" }

    @After
    fun stop() = backend.stop()

    private val repository = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-1").build())
    }.build().let { client ->
        ActsRepositoryImpl(RetrofitModule.RetrofitProvider(client).create("${backend.url}/v2/").create(ActsApi::class.java), ActMapper())
    }

    @Test
    fun completedOrderHasItsActWithVat() = runBlocking {
        val page = repository.fetchActsPage(null, 0, 50, "+79990000001")
        assertEquals(listOf("1000000002"), page.acts.map { it.orderCode })

        val act = repository.fetchAct(page.acts.single().id)
        // compareTo ignores scale, so 1990 and 1990.00 count as equal where equals would not.
        // 331.67 is 1990 × 20 / 120 rounded to two places.
        assertEquals(0, BigDecimal("1990").compareTo(act.totalAmount))
        assertEquals(0, BigDecimal("331.67").compareTo(act.vatMap[VatRate.NDS_20]!!.amount))
    }

    @Test
    fun actsOfAnotherPhoneOrOpenOrderAreRefused() = runBlocking {
        val otherPhone = runCatching { repository.fetchActsPage(null, 0, 50, "+79990000002") }
        // A successful call leaves exceptionOrNull null, and the cast then fails the test.
        assertEquals(403, (otherPhone.exceptionOrNull() as HttpException).code())
        val openOrder = runCatching { repository.fetchAct("act-1000000001") }
        assertEquals(404, (openOrder.exceptionOrNull() as HttpException).code())
    }
}
