package ru.melvilor.dmbonus.egiftcard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main.EGiftCardSaleFragment
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EGiftCardSuccessPageFragment
import ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItemView
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The host with the store's own e-gift card sale on among the debug menu's local flag values, as a tester sets it. */
class EGiftCardHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.SellingOwnEGiftCards.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * Signed in, the profile's gift cards screen buys a certificate in the app: the sale screen offers the stand-in's card
 * designs and amounts, its pay button submits the chosen ones, the stand-in keeps the order and the success page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EGiftCardHostApp::class)
class EGiftCardSaleTest {

    private val app = RuntimeEnvironment.getApplication() as HostApp
    private lateinit var activity: MainActivity

    @Test
    fun chosenCardAndAmountAreSubmittedAndTheSuccessPageOpens() {
        val sale = openSale()
        // The second design and the 3 000 amount.
        val designs = shown<ImageSelectorItemView> { true }
        val miniatures = views(designs).filterIsInstance<RecyclerView>().single()
        views(miniatures.getChildAt(1)).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()
        val amount = shown<TagItemView> { tag -> StartApp.texts(tag).any { it.filter(Char::isDigit) == "3000" } }
        views(amount).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // The paying button takes its click from a touch on its background view.
        tap(views(sale.requireView()).filterIsInstance<CheckoutButtonItemView>().single().let { views(it).filterIsInstance<ButtonBackgroundView>().single() })
        StartApp.settle()

        val group = app.backend.state.eGiftOrders.values.single()
        val card = group.getAsJsonArray("orders").single().asJsonObject
        assertEquals("new-year", card["variantCode"].asString)
        assertEquals(3000, card["price"].asInt)
        assertEquals("anna@example.org", card.getAsJsonObject("recipient")["email"].asString)
        // The profile's phone goes out with its country code.
        assertEquals("+79990000001", card.getAsJsonObject("recipient")["phone"].asString)
        // The success page shows the order waiting for its payment (on the provider's page, not served).
        val success = top()
        assertTrue(success.toString(), success is EGiftCardSuccessPageFragment && success.isResumed)
        assertTrue(StartApp.texts(success.requireView()).toString(),
            activity.getString(R.string.egift_card_success_page_awaiting_payment_header) in StartApp.texts(success.requireView()))
    }

    /** Signed in as the seed's user u-1: the profile's gift cards row, then its buy button: the sale screen. */
    private fun openSale(): EGiftCardSaleFragment {
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-egift"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-egift").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.cabinet_gift_card_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settleUntil { views(top().requireView()).filterIsInstance<ButtonItemView>().any { activity.getString(R.string.buy_cert) in StartApp.texts(it) } }
        val buy = views(top().requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.buy_cert) in StartApp.texts(it) }
        tap(buy.getChildAt(0))
        StartApp.settle()
        val sale = top()
        assertTrue(sale.toString(), sale is EGiftCardSaleFragment && sale.isResumed)
        return sale as EGiftCardSaleFragment
    }

    /** The first [T] on the sale screen's list that [matches], scrolled to. */
    private inline fun <reified T : View> shown(crossinline matches: (T) -> Boolean): T {
        val list = activity.findViewById<RecyclerView>(R.id.e_gift_card_sale_recycler)
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            views(list).filterIsInstance<T>().firstOrNull { matches(it) }
        }
    }

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun top(): Fragment = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
}
