package ru.melvilor.dmbonus.checkout

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo.VantaPaymentInfoFragment
import ru.melvilor.dmbonus.checkout.ui.paymentmethod.PaymentMethodItem
import ru.melvilor.dmbonus.checkout.ui.paymenttype.PaymentItem
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItemView
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageFragment
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/** The host with payment by delivery groups (cash as the store offers it) and the methods' display settings on. */
class SplitPaymentHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.SplitPayment.key, true)
            .putBoolean(FeatureFlag.DisplaySettingsForPaymentsCartApiV3.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with Vanta's instalments on. */
class VantaHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.VantaPayment.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with SberPay on. */
class SberPayHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.SberPay.key, true)
            .commit()
        super.onCreate()
    }
}

/** The checkout's payment block, reached as CheckoutTest reaches it (the cart tab, its paying button). */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentsTest {

    /** Three Конструкторы (5 970 ₽) are above the store's prepayment threshold (5 000 ₽): cash is unavailable, its link tells why. */
    @Test
    @Config(application = SplitPaymentHostApp::class)
    fun cashAboveThePrepaymentThresholdIsUnavailable() {
        val activity = openCheckout(3)
        clickLink(activity)

        val sheet = shown<CartCashUnavailableBottomSheet>(activity)
        val texts = StartApp.texts(sheet).joinToString("\n")
        assertTrue(texts, activity.getString(R.string.only_online_payment_bs_title) in texts && "Заказ от 5 000" in texts.replace('\u00a0', ' '))
    }

    /** With Vanta on, the order within Vanta's limits offers it; the link in its row opens Vanta's info with the store's texts. */
    @Test
    @Config(application = VantaHostApp::class)
    fun vantaLinkOpensItsInfo() {
        val activity = openCheckout(1)
        clickLink(activity)

        val sheet = shown<VantaPaymentInfoFragment>(activity)
        assertTrue(StartApp.texts(sheet).toString(), "Оплата частями с Vanta" in StartApp.texts(sheet))
    }

    /** With cash, the stand-in's payment for a new checkout, the checkout's paying button places the order: the stand-in holds it, its success page shows. */
    @Test
    @Config(application = HostApp::class)
    fun payingButtonWithCashPlacesTheOrder() {
        val activity = openCheckout(1, "10:00" to "14:00")
        val orders = (activity.application as HostApp).backend.state.list("orders")
        val before = orders.size()
        tap(views(activity.window.decorView).first { it.id == R.id.checkout_butt_big_butt && it.isShown })
        StartApp.settle(6000)
        StartApp.settleUntil { shown<SuccessPageFragment>(activity).isShown }

        assertEquals(before + 1, orders.size())
        shown<SuccessPageFragment>(activity)
    }

    /** The store offers SberPay and it is chosen; the SDK stand-in declines (no payment sheet): the order stays placed, unpaid, and its success page shows it still to pay. */
    @Test
    @Config(application = SberPayHostApp::class)
    fun sberPayDeclinedLeavesTheOrderUnpaid() {
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        backend.state.list("paymentMethods").add(JsonObject().apply { addProperty("code", "SBERPAY"); addProperty("active", true) })
        val activity = openCheckout(1, "10:00" to "14:00", "SBERPAY")
        val orders = backend.state.list("orders")
        val before = orders.size()
        tap(views(activity.window.decorView).first { it.id == R.id.checkout_butt_big_butt && it.isShown })
        StartApp.settle(6000)
        StartApp.settleUntil { orders.size() == before + 1 }

        assertEquals(before + 1, orders.size())
        val costs = orders.last().asJsonObject.getAsJsonObject("costs")
        assertEquals(0, costs.getAsJsonObject("paid_online")["value"].asInt)
        assertEquals(costs.getAsJsonObject("total")["value"].asInt, costs.getAsJsonObject("to_pay_online")["value"].asInt)
        // The page asks for its order 3 s after it opens: the placed order shows its sum still to pay.
        StartApp.settle(4000)
        StartApp.settleUntil { StartApp.texts(shown<SuccessPageFragment>(activity)).any { it.startsWith(activity.getString(R.string.not_paid_sum, "").trim()) } }
        val texts = StartApp.texts(shown<SuccessPageFragment>(activity))
        assertTrue(texts.toString(), texts.any { it.startsWith(activity.getString(R.string.not_paid_sum, "").trim()) })
    }

    /** A payment method row's new state that only turns on in-store-only payment reads as changed, so the list rebinds the row. */
    @Test
    @Config(application = Application::class)
    fun paymentMethodRowTurnedInstoreOnlyIsChanged() {
        val cash = PaymentItem.State.Cash(title = "Наличными", isChecked = true, background = null, sumWithCurrency = null, onCheckedChanged = {})
        val row = PaymentMethodItem.State(
            title1 = "Оплата", title2 = null, paymentState1 = cash, paymentState2 = cash, background = null, paddings = null,
            innerPaddings = null, onView = null, onlyInstorePayment = false, bindQuickPayCheckbox = PaymentMethodItem.BindQuickPayCheckbox(),
        )

        assertFalse(row.areContentsTheSame(row.copy(onlyInstorePayment = true)))
    }

    /** A payment method row bound to an active method, then reused for a blocked one: a tap on it picks neither method. */
    @Test
    @Config(application = Application::class)
    fun blockedPaymentMethodRowKeepsNoEarlierTap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = SelectPaymentMethodItemView(activity)
        val picked = mutableListOf<String>()
        row.bindState(SelectPaymentMethodItem.State(id = "card", checked = false, title = "Картой онлайн", ico = 0, isActive = true, onVariantClickAction = { picked += "card" }))
        row.bindState(SelectPaymentMethodItem.State(id = "sbp", checked = false, title = "СБП", ico = 0, isActive = false, onVariantClickAction = { picked += "sbp" }))
        row.performClick()

        assertEquals(emptyList<String>(), picked)
    }

    /** Signed in as u-1 with [count] Конструкторы to pick up at shop 101 tomorrow (in [slot]), paid by [payment]: the cart tab, then its paying button. */
    private fun openCheckout(count: Int, slot: Pair<String, String>? = null, payment: String = "CASH"): MainActivity {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-pay"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-pay").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-pay"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(count); checkout.pickupStore = "101"; checkout.date = LocalDate.now().plusDays(1).toString(); checkout.timeFrom = slot?.first; checkout.timeTo = slot?.second; checkout.paymentMethod = payment }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        tap(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()
        return activity
    }

    /** A paying button (ButtonPayingItemView) takes its click from a touch on its background view. */
    private fun tap(button: View) {
        val background = views(button).first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    /** The payment block's "more" link (the only one shown), down in the checkout's list. */
    private fun clickLink(activity: MainActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val more = activity.getString(R.string.more_details)
        fun link() = views(list).filterIsInstance<TextView>().firstOrNull { it.text is Spanned && more in it.text.toString() }
        repeat(10) { if (link() == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        val row = link()!!
        (row.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).last().onClick(row) }
        StartApp.settle()
    }

    private inline fun <reified F : Fragment> shown(activity: MainActivity): View =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().single().requireView()
}
