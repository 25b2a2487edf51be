package ru.melvilor.dmbonus.product

import android.app.Application
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.data.purchasedproducts.IsProductPurchasedRepository
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.network.misc.MiscApiV2
import ru.melvilor.dmbonus.network.products.ProductsApi
import stubs.backend.StoreBackend

/** The product page's purchase check and deep discount through the app's APIs, signed in as the seed's user u-1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductPageBackendTest {

    /**
     * JUnit creates a new instance for each test method, so this backend and its session map are
     * fresh for every test.
     */
    private val backend = StoreBackend().start().also { it.state.sessions["s-1"] = "u-1" }

    /**
     * Stops the server this instance started, so it does not outlive its test.
     */
    @After
    fun stop() = backend.stop()

    private fun <T> api(type: Class<T>): T {
        // The interceptor adds the session cookie to every request, in place of the cookie store
        // the signed-in app would use.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-1").build())
        }.build()
        // Retrofit resolves the interfaces' relative paths against this base, which must end with
        // a slash.
        return RetrofitModule.RetrofitProvider(client).create("${backend.url}/v2/").create(type)
    }

    @Test
    fun onlyGoodsOfACompletedOrderCountAsPurchased() = runBlocking {
        val repository = IsProductPurchasedRepository(api(ProductsApi::class.java))
        assertTrue(repository.isPurchased("p-1"))
        assertFalse(repository.isPurchased("p-3"))
    }

    @Test
    fun deepDiscountAnswersOnlyItsGoodsWithWhatIsLeft() = runBlocking {
        val answer = api(MiscApiV2::class.java).getDeepDiscountProducts(listOf("p-1", "p-3"))
        // single() fails if p-1 is answered too, so only p-3 may be in the deep discount.
        val goods = answer.products!!.single()
        assertEquals("p-3", goods.id)
        // compareTo ignores scale, unlike BigDecimal.equals, so 875.00 also matches a price such
        // as 875.0.
        assertEquals(0, BigDecimal("875.00").compareTo(goods.price!!.price))
        assertEquals(6, goods.remainingCount)
        assertEquals("/promo/WELCOME10/", answer.promoUrl)
    }
}
