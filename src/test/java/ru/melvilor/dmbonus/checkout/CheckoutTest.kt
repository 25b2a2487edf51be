package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/**
 * The cart's checkout button, with goods in the cart, a pickup store and day chosen and the signed-in user as recipient, opens the
 * checkout, whose delivery block shows the store it delivers to, and whose payment block offers payment on receipt and by
 * card: choosing card is the payment method the backend then holds for the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CheckoutTest {

    @Test
    fun checkoutButtonOpensTheCheckoutWithItsDeliveryAndPayment() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-checkout"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-checkout").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-checkout"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1); checkout.pickupStore = "101"; checkout.date = LocalDate.now().plusDays(1).toString() }

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        // The paying button (ButtonPayingItemView) takes its click from a touch on its background view.
        val background = activity.findViewById<ViewGroup>(R.id.checkout_butt_big_butt).children.first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()

        // The checkout's blocks, read page by page down to the payment block (below the recipient).
        val card = activity.getString(R.string.choose_online_payment_bank_card)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val texts = StartApp.texts(list).toMutableList()
        repeat(10) { if (card !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200); texts += StartApp.texts(list) } }
        assertEquals(R.id.global_basket_checkout, activity.navController?.currentDestination?.id)
        assertTrue(texts.toString(), texts.any { "Тверской" in it })
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit) == "79990000001" })
        assertTrue(texts.toString(), activity.getString(R.string.pay_cash) in texts && card in StartApp.texts(list))
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        val cardRow = views(activity.window.decorView).first { it is TextView && it.text.toString() == card }
        generateSequence(cardRow) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.carts["s-checkout"]?.checkout?.paymentMethod == "CARD" }
        assertEquals("CARD", app.backend.state.carts["s-checkout"]?.checkout?.paymentMethod)
    }
}
