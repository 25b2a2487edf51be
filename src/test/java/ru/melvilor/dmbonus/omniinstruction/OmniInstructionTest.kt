/*
 * OmniPricesHostApp writes local flag values into the default shared preferences before HostApp
 * starts, so the app runs with OmniPrices on. The test class opens the omni instruction sheet two
 * ways. One is the basket tab's banner, with a cart put in the backend state before launch. The
 * other is a product page's block found by scrolling. omniBanner finds the banner among a
 * RecyclerView's attached children by a phrase of its text, and press drives the sheet's button
 * with raw touch events.
 */
package ru.melvilor.dmbonus.omniinstruction

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart

/** The host with the omni prices on among the debug menu's local flag values, as a tester sets it. */
class OmniPricesHostApp : HostApp() {
    override fun onCreate() {
        // commit writes synchronously, so the values are stored before super.onCreate runs.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.OmniPrices.key, true)
            .commit()
        super.onCreate()
    }
}

/** With the omni prices on, the cart's omni banner and the product page's omni block open the omni instruction sheet, whose button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OmniPricesHostApp::class)
class OmniInstructionTest {

    /**
     * Read when the test instance is made, so both tests use the backend of the application
     * Robolectric built for this run.
     */
    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    @Test
    fun cartsOmniBannerOpensTheInstructionAndItsButtonClosesIt() {
        // The cart is put in the backend state before the activity is built, so the basket loads a
        // non-empty cart.
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        // Setting selectedItemId switches to the basket tab as a tap on the bar would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        // The !! fails the test if no attached row of the basket list shows the banner.
        val banner = omniBanner(activity.findViewById(R.id.basket_list_recycler))!!

        // The click goes to the banner's background child, not to the banner view itself.
        banner.findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle()
        // single with isResumed ignores any instance of the sheet that is not resumed.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OmniInstructionFragment>().single { it.isResumed }
        assertTrue(StartApp.texts(sheet.requireView()).toString(), "Понятно" in StartApp.texts(sheet.requireView()))

        press(sheet.requireView().findViewById(R.id.omni_instruction_button))
        // After the button, no resumed instruction sheet may remain.
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is OmniInstructionFragment && it.isResumed })
    }

    @Test
    fun productPagesOmniBlockOpensTheInstruction() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        // Only rows near the visible window are attached, so each position is scrolled to and
        // settled before its children are searched; firstNotNullOf fails if no position ever shows
        // the banner.
        val banner = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            omniBanner(list)
        }

        banner.findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle()
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is OmniInstructionFragment && it.isResumed })
    }

    /**
     * Only attached children are searched, so a banner scrolled out of view is not found.
     */
    private fun omniBanner(list: RecyclerView): NotificationItemView? =
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<NotificationItemView>()
            .firstOrNull { StartApp.texts(it).any { text -> "могут отличаться" in text } }

    /** The button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        // The touch goes to the button's background view, which takes the click, rather than to
        // the outer view.
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same time and spot make a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        // Settling afterwards lets the sheet's dismissal run before the caller checks it.
        StartApp.settle()
    }
}
