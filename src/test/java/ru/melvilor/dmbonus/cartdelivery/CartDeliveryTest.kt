package ru.melvilor.dmbonus.cartdelivery

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeInfoFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/** The host with the service fee on among the debug menu's local flag values. */
class ServiceFeeHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.ServiceFee.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * In the cart, with goods and no delivery chosen, the checkout button opens the delivery picker with the region's
 * shops and what of the cart each has; a shop chosen in the list and selected in its sheet becomes the cart's pickup
 * store on the backend, and the checkout opens with it. With the service fee on, the checkout's totals show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CartDeliveryTest {

    @Test
    fun checkoutButtonOpensThePickerWhoseShopBecomesTheCartsDelivery() {
        val activity = pickShop { picker ->
            val texts = StartApp.texts(picker)
            assertTrue(texts.toString(), texts.any { "Тверской" in it } && texts.any { "Арбате" in it })
        }
        val app = activity.application as HostApp

        assertEquals("101", app.backend.state.carts["s-delivery"]?.checkout?.pickupStore)
        assertEquals(R.id.global_basket_checkout, activity.navController?.currentDestination?.id)
        assertTrue(StartApp.texts(activity.findViewById<RecyclerView>(R.id.recycler_view)).any { "Тверской" in it })
    }

    /** With the service fee on, the checkout's totals show the store's fee (49 ₽); its row opens the fee's info with the store's texts. */
    @Test
    @Config(application = ServiceFeeHostApp::class)
    fun serviceFeeRowOfTheCheckoutsTotalsOpensItsInfo() {
        val activity = pickShop()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val title = activity.getString(R.string.total_service_charge)
        fun row() = views(list).filterIsInstance<BasketTotalItemView>().firstOrNull { title in StartApp.texts(it) }
        repeat(15) { if (row() == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        val row = row()!!
        assertTrue(StartApp.texts(row).toString(), StartApp.texts(row).any { it.replace('\u00a0', ' ').replace('\u202f', ' ') == "49 ₽" })
        views(row).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServiceFeeInfoFragment>().single().requireView()
        assertTrue(StartApp.texts(sheet).toString(), "49 ₽ с заказа за его сборку и хранение" in StartApp.texts(sheet))
    }

    /** Signed in as u-1 with goods in the cart, the cart tab's checkout button opens the picker ([check]ed), whose shop on Tverskaya is chosen and selected. */
    private fun pickShop(check: (View) -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-delivery"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-delivery").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-delivery"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1) }

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        tap(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()

        val picker = find(activity.supportFragmentManager)
        assertTrue("the delivery picker is shown", picker != null)
        check(picker!!.requireView())

        // The shop's row in the list opens its sheet, whose select button makes it the cart's delivery.
        views(picker.requireView()).first { it.isShown && it.hasOnClickListeners() && StartApp.texts(it).any { text -> "Тверской" in text } }.performClick()
        StartApp.settle()
        val select = views(picker.requireView()).filterIsInstance<ViewGroup>()
            .first { it.isShown && it.children.any { child -> child is ButtonBackgroundView } && activity.getString(R.string.select) in StartApp.texts(it) }
        tap(select)
        StartApp.settle()
        return activity
    }

    /** A tap on a paying or ui-kit button, which takes its click from a touch on its background view. */
    private fun tap(button: ViewGroup) {
        val background = button.children.first { it is ButtonBackgroundView }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
        }
    }

    private fun find(manager: FragmentManager): SelectDeliveryFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectDeliveryFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
