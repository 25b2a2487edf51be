/*
 * Drives the app under Robolectric against the backend object that the host holds as app.backend,
 * whose state the test writes before the run and reads afterwards. The first test seeds a session,
 * its cookie, the logged-in flag and a courier cart booked 10:00–14:00 for tomorrow. It then goes
 * through the UI from the basket tab to the checkout, into the interval sheet and back, and checks
 * the backend's cart and the checkout row. The second test builds a CourierIntervalBlock by hand
 * and checks that its list keeps three items across a rebuild. The helpers click and press are
 * shared by the UI steps.
 */
package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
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
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper
import ru.melvilor.dmbonus.checkout.mapper.PickupTimeUtils
import ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalBlock
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.utils.MethodRef
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/**
 * On the checkout of a courier delivery, the interval row opens the courier interval sheet; choosing another time of the
 * day there and confirming it is the interval the backend then holds for the cart, and the checkout's row shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CourierIntervalTest {

    /** Clicks the nearest view around [view] (itself, then each parent's descendants) that takes clicks. */
    private fun click(view: View) = generateSequence(view) { it.parent as? View }.firstNotNullOf { views(it).firstOrNull(View::hasOnClickListeners) }.performClick()

    /** A button of the kit takes its click from a touch on its background view. */
    private fun press(button: View) {
        // Takes the first ButtonBackgroundView that views(button) yields; first throws
        // NoSuchElementException when the button has none.
        val background = views(button).first { it is ButtonBackgroundView }
        // One timestamp serves as both downTime and eventTime, so the pair reads as an instant tap
        // at point (1, 1) of the background.
        val now = SystemClock.uptimeMillis()
        // DOWN must come before UP, since a View only treats an UP that follows its own DOWN as a
        // click.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    @Test
    fun intervalRowOpensTheSheetWhoseChosenIntervalTheCartThenHolds() {
        // The cast holds because @Config names HostApp as the application.
        val app = RuntimeEnvironment.getApplication() as HostApp
        // The concrete component exposes the providers that the test uses to reach the app's
        // singletons.
        val component = app.generatedComponent() as AppComponentImpl
        // Session "s-courier" belongs to user "u-1"; this key must match the cookie value and the
        // carts key below.
        app.backend.state.sessions["s-courier"] = "u-1"
        // Path "/" and version 0 make the cookie go with every request to the backend's URL, so
        // the app's calls run in this session.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-courier").apply { path = "/"; version = 0 })
        // Without this flag the app would not treat the user as signed in, whatever cookie it
        // holds.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val address = JsonObject().apply { addProperty("city", "Москва"); addProperty("street", "Тверская"); addProperty("house", "1") }
        app.backend.state.carts["s-courier"] = BasketCart().apply {
            // Line(1) is a count of one for product "p-1"; OrderSubmitTest reads Line(2) back as a
            // count of 2.
            lines["p-1"] = BasketCart.Line(1)
            checkout.address = address
            // LocalDate.toString gives yyyy-MM-dd, so the date is tomorrow's. Starting at 10:00
            // lets the later check for 14:00 prove that the change happened.
            checkout.date = LocalDate.now().plusDays(1).toString(); checkout.timeFrom = "10:00"; checkout.timeTo = "14:00"
        }

        // To the checkout as CheckoutTest goes: the cart tab, then its paying button.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        // Each settle lets the posted UI and network work finish before the next step looks at
        // views.
        StartApp.settle()
        // Setting selectedItemId acts like tapping the basket tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        press(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()

        // The receiving block's interval row, found page by page.
        val label = activity.getString(R.string.choose_courier_delivery_interval_title)
        // The checkout's list; it is searched again after the sheet closes.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // At most ten scrolls of 300 px, each followed by a settle of 200, and scrolling stops
        // once the label is on screen; if it never shows, first on the next line throws.
        repeat(10) { if (label !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        // The label's TextView may have no listener, so click climbs its parents until a view with
        // one turns up.
        click(views(list).first { it is TextView && it.text.toString() == label })
        StartApp.settle()
        // Navigation to the sheet's destination shows that the row opened the courier sheet.
        assertEquals(R.id.global_choose_courier_delivery_interval, activity.navController?.currentDestination?.id)

        // The sheet's second time of the day (14-18), then its button.
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CourierDeliveryIntervalBottomSheet>().single().requireView()
        // The sheet's list of times of the day.
        val times = sheet.findViewById<RecyclerView>(R.id.courier_intervals_list)
        // getChildAt counts laid-out child views, not adapter positions, so this is the second row
        // on screen.
        click(times.getChildAt(1))
        StartApp.settle(500)
        // The sheet's confirm button is a kit button, so it is pressed through its background.
        press(sheet.findViewById(R.id.button_container))
        StartApp.settle()
        // Returning to the checkout and saving the interval to the backend finish asynchronously,
        // so both are waited for together.
        StartApp.settleUntil { activity.navController?.currentDestination?.id == R.id.global_basket_checkout && app.backend.state.carts["s-courier"]?.checkout?.timeFrom == "14:00" }

        // Checked again after the wait, so a failure shows the value that differs.
        assertEquals("14:00", app.backend.state.carts["s-courier"]?.checkout?.timeFrom)
        assertEquals(R.id.global_basket_checkout, activity.navController?.currentDestination?.id)
        // Built from the same string resource the row uses, so the check does not depend on the
        // row's format.
        val chosen = activity.getString(R.string.choose_courier_interval_time, "14", "18")
        // Texts from every page are kept, because the list recycles rows that scroll away.
        val texts = StartApp.texts(list).toMutableList()
        repeat(10) { if (chosen !in texts) list.scrollBy(0, 300).also { StartApp.settle(200); texts += StartApp.texts(list) } }
        // On failure the message lists every text that was seen.
        assertTrue(texts.toString(), chosen in texts)
    }

    @Test
    fun aRebuiltIntervalListKeepsItsGroupHeaderAndFiller() {
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val resources = component.resourcesProvider.get()
        // The block is made without the sheet, from collaborators that the component provides.
        val block = CourierIntervalBlock(
            object : ErrorReporter {
                // Drops every reported error, so the test depends only on the block's state.
                override fun reportError(throwable: Throwable, methodRef: MethodRef, isHandled: Boolean, traceToFile: Boolean) = Unit
            },
            BasketOrderLookup(component.basketUserInputStorageProvider.get(), component.basketPaymentStateProvider.get()),
            CourierIntervalTextMapper(resources, SmartHintMapper(resources), PickupTimeUtils, component.featureFlagProvider.get()),
            resources,
        )
        // A single interval, 10 to 14, at a fixed date.
        block.intervals = listOf(CourierInterval("i-1", "10", "14", DeliveryMethod.STANDART, "w-1", "2030-01-01"))

        // The header, its filler and the interval's row, on the first build and on the rebuild that stopping the sheet makes.
        assertEquals(3, block.refreshState().size)
        // Stopping rebuilds the state; the result is read from state.value.
        block.onStop()
        assertEquals(3, block.state.value!!.size)
    }
}
