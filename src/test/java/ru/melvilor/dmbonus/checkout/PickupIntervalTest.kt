package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/**
 * On the checkout of a pickup from a store, the interval row opens the pickup interval sheet, which lists the times the
 * store offers; choosing one and confirming it is the interval the backend then holds for the cart, and the checkout's
 * row shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PickupIntervalTest {

    /** Clicks the nearest view around [view] (itself, then each parent's descendants) that takes clicks. */
    private fun click(view: View) = generateSequence(view) { it.parent as? View }.firstNotNullOf { views(it).firstOrNull(View::hasOnClickListeners) }.performClick()

    /** A button of the kit takes its click from a touch on its background view. */
    private fun press(button: View) {
        val background = views(button).first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    @Test
    fun pickupIntervalRowOpensTheSheetWhoseChosenTimeTheCartThenHolds() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-pickup"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-pickup").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-pickup"] = BasketCart().apply {
            lines["p-1"] = BasketCart.Line(1)
            checkout.pickupStore = "101"
            checkout.date = LocalDate.now().plusDays(1).toString()
        }

        // To the checkout as CheckoutTest goes: the cart tab, then its paying button.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        press(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()

        // The receiving block's interval row, found page by page.
        val label = activity.getString(R.string.choose_courier_delivery_interval_title)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(10) { if (label !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        click(views(list).first { it is TextView && it.text.toString() == label })
        StartApp.settle()
        assertEquals(R.id.global_choose_pickup_interval, activity.navController?.currentDestination?.id)

        // The store's hours (10:00-22:00) in slots: tomorrow's second time (14:00), then the sheet's button.
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PickupIntervalsFragment>().single().requireView()
        val times = sheet.findViewById<RecyclerView>(R.id.pickup_intervals_list)
        assertEquals(9, times.adapter?.itemCount)
        click(times.getChildAt(1))
        StartApp.settle(500)
        press(sheet.findViewById(R.id.base_bottom_sheet_bottom_container))
        StartApp.settle()
        StartApp.settleUntil { activity.navController?.currentDestination?.id == R.id.global_basket_checkout && app.backend.state.carts["s-pickup"]?.checkout?.timeFrom == "14:00" }

        assertEquals("14:00", app.backend.state.carts["s-pickup"]?.checkout?.timeFrom)
        assertEquals(R.id.global_basket_checkout, activity.navController?.currentDestination?.id)
        val chosen = activity.getString(R.string.choose_pickup_interval_time_redesign, "14:00")
        val texts = StartApp.texts(list).toMutableList()
        repeat(10) { if (chosen !in texts) list.scrollBy(0, 300).also { StartApp.settle(200); texts += StartApp.texts(list) } }
        assertTrue(texts.toString(), chosen in texts)
    }
}
