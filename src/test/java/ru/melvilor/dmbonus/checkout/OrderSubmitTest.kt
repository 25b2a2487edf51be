/*
 * Tests order placing and delivery choice without UI, through the cart repository and
 * CartCheckoutInteractor3, against the backend held by app.backend. Before each test, signIn gives
 * the shared cart (two units of "p-1", pickup at store "101") a session, a cookie and the
 * logged-in flag. The suspend calls run through await, which pumps the paused main looper while
 * they run. The submitting tests first call loadDelivery, then submitCheckout with the same
 * params. Each test then checks the backend's orders or cart, an answer's total, or the refusal it
 * expects.
 */
package ru.melvilor.dmbonus.checkout

import java.net.HttpCookie
import java.net.URI
import android.os.Looper
import com.google.gson.JsonParser
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.cart.CartCheckoutInteractor3
import ru.melvilor.dmbonus.domain.cart.model.CartStockSourceType
import ru.melvilor.dmbonus.domain.cart.model.DeliveryMethod2
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.cart.exception.CartUnconfirmedChangesDetectedException
import ru.melvilor.dmbonus.model.basket.Notification
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/** Placing the checkout's order (CartCheckoutInteractor3 over the cart repository) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
@OptIn(ExperimentalCoroutinesApi::class)
class OrderSubmitTest {

    /**
     * A getter, so each access reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as HostApp
    private val component get() = app.generatedComponent() as AppComponentImpl
    /**
     * JUnit makes a new instance for each test, so each test gets its own cart. Tests read and
     * change this object after signIn puts it in the backend's carts.
     */
    private val cart = BasketCart().apply { lines["p-1"] = BasketCart.Line(2); checkout.pickupStore = "101" }
    /**
     * SMS notification on, phone off, and every payment field null.
     */
    private val params = CartCheckoutInteractor3.RequestParams(Notification(sms = true, phone = false), CartCheckoutInteractor3.RequestParams.Payment(null, null, null, null, null), null, null)

    @Before
    fun signIn() {
        // Key "s-order" must match the cookie value and the carts key.
        app.backend.state.sessions["s-order"] = "u-1"
        app.backend.state.carts["s-order"] = cart
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-order").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
    }

    /** Runs the calls off the main thread, letting the paused main looper run what they post to it (at most 20 s). */
    private fun <T> await(block: suspend () -> T): T {
        // runCatching keeps a failure inside the result, so getOrThrow rethrows it on the test
        // thread, where @Test(expected) and runCatching in the tests see it.
        val call = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
        // Waits at most 20 s of wall-clock time.
        val end = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            // Runs the main-looper tasks that fall due within 50 ms of the looper's clock; the
            // calls may need these to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Gives the IO thread time between pumps.
            Thread.sleep(20)
        }
        // getCompleted throws IllegalStateException if the call has not finished by the deadline;
        // it is the experimental API that the class opts into.
        return call.getCompleted().getOrThrow()
    }

    @Test
    fun placedOrderJoinsTheUsersOrdersAndLeavesTheCart() {
        val repository = component.cartRepositoryProvider.get()
        val order = await {
            // Loads the delivery before submitting, the order the checkout follows.
            repository.loadDelivery(false, false)
            CartCheckoutInteractor3(repository, component.userSelfRepositoryProvider.get()).submitCheckout(params)
        }

        // single fails unless exactly one order in the backend's list has the returned groupCode.
        val placed = app.backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == order.groupCode }
        assertEquals("u-1", placed["userId"].asString)
        // 2 is the count of Line(2) in the shared cart.
        assertEquals(2, placed.getAsJsonArray("entries")[0].asJsonObject["count"].asInt)
        // A placed order empties the cart that the backend held.
        assertTrue(cart.lines.isEmpty())
    }

    @Test
    fun submitAnswerWithoutCurrencyPrecisionKeepsTheWholeTotal() {
        // The backend names the currency but not its precision: the order's total is the answer's, whole (precision 0).
        app.backend.route("POST", "/v4/carts/submit") {
            // Replaces the backend's answer to the submit request with a fixed body.
            StoreBackend.Answer(200, JsonParser.parseString("""{"currency": {"code": "RUB"}, "groupCode": "1000000001", "guid": "g-1000000001", "total": 1990, "orders": []}"""))
        }
        val repository = component.cartRepositoryProvider.get()
        val order = await {
            repository.loadDelivery(false, false)
            CartCheckoutInteractor3(repository, component.userSelfRepositoryProvider.get()).submitCheckout(params)
        }

        // With no precision given, the total of 1990 comes back whole.
        assertEquals(1990, order.total.toInt())
    }

    @Test(expected = CartUnconfirmedChangesDetectedException::class)
    fun cartChangedSinceTheCheckoutLoadedIsRefused() {
        val repository = component.cartRepositoryProvider.get()
        // The checkout's state is loaded first.
        await { repository.loadDelivery(false, false) }
        // Changing the cart after the load makes the submit below see changes that were not
        // confirmed.
        cart.lines["p-2"] = BasketCart.Line(1)

        // The exception comes through await's getOrThrow to the expected clause.
        await { CartCheckoutInteractor3(repository, component.userSelfRepositoryProvider.get()).submitCheckout(params) }
    }

    @Test
    fun intervalTheDeliveryDoesNotOfferIsRefused() {
        val repository = component.cartRepositoryProvider.get()
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // Builds a one-variant choice for store "101" paying in cash, differing only in its date.
        val choose = { date: String ->
            DeliveryInteractor.Parameters(
                listOf(DeliveryInteractor.Parameters.Variant("v-1", CartStockSourceType.STORE, "101", date, null, null, PaymentType.CASH, null, true, null)),
                DeliveryMethod2.STANDARD,
            )
        }

        // A date in the past; runCatching around await captures the failure instead of ending the
        // test.
        val refused = runCatching { await { repository.applyDelivery(choose("2000-01-01"), false) } }.exceptionOrNull()
        // The cast throws ClassCastException if the refusal is anything other than an
        // HttpException.
        assertEquals(400, (refused as HttpException).code())
        // The same choice with tomorrow's date is accepted.
        await { repository.applyDelivery(choose(tomorrow), false) }
        // The backend's cart now holds the chosen date.
        assertEquals(tomorrow, cart.checkout.date)
    }
}
