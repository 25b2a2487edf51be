/*
 * Drives a signed-in user's cart through the delivery selection sheet with the required-address
 * flags on, then checks the result in three places: the backend's favourite-shop and address
 * records, the locally stored required address, and the cart's texts. The app class writes local
 * flag values before the host starts. The test stores a one-line cart under the user's session,
 * opens the basket tab, follows the change link, picks the shop row and taps the select button.
 * The tap helper sends touch events to a button's background, and find walks nested fragment
 * managers to locate the sheet wherever it is attached.
 */
package ru.melvilor.dmbonus.requiredaddress

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.auth

/**
 * With the required address on, a signed-in user's cart offers to change the receiving method; the delivery
 * selection lists the user's address and favourite shop, and choosing the shop makes it the default one in the
 * store and the app's required address, which the cart then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeliverySelectionTest.RequiredAddressApp::class)
class DeliverySelectionTest {

    /** The required address (third stage) and its optional form on, among the debug menu's local flag values. */
    class RequiredAddressApp : HostApp() {
        /**
         * The flags are written and committed before super.onCreate, so they are already stored
         * when the host's startup runs.
         */
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean("android_required_address_third_stage", true)
                .putBoolean("android_zoo_required_address_third_stage", true)
                .putBoolean(FeatureFlag.OptionalRequiredAddress.key, true)
                .commit()
            super.onCreate()
        }
    }

    /**
     * setup() takes the activity through create, start and resume, and JUnit builds a fresh
     * instance of the test for each test method.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    /**
     * This is a getter rather than a stored value, so it casts the activity's application each
     * time it is read.
     */
    private val app get() = activity.application as HostApp

    @Test
    fun cartChangesTheReceivingMethodToTheFavouriteShop() {
        signIn(activity)
        // The backend keeps sessions as session-to-user pairs, and signIn created one for user
        // u-1. Its key is the session the cart must be stored under, and first throws if signIn
        // made none.
        val session = app.backend.state.sessions.entries.first { it.value == "u-1" }.key
        // Gives the basket one line for product p-1, so the cart has content to show.
        app.backend.state.carts[session] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1) }
        // Setting the selected item id behaves like a tap on the bottom bar item, which switches
        // to the basket tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()

        val list = activity.findViewById<RecyclerView>(R.id.basket_list_recycler)
        // The notice's link itself, not the notice's card that holds it (the card takes the taps beside the link).
        val link = views(list).first { it is android.widget.TextView && it.isShown && activity.getString(R.string.cart_receiving_method_change) in StartApp.texts(it) && it.hasOnClickListeners() }
        link.performClick()
        StartApp.settle(2000)

        val sheet = find(activity.supportFragmentManager)
        assertTrue("the delivery selection is shown", sheet != null)
        // A dialog fragment's views live in its dialog's window; the fallback reads the fragment's
        // own view when there is no dialog.
        val root = sheet!!.dialog?.window?.decorView ?: sheet.requireView()
        val texts = StartApp.texts(root)
        // Both the address text and the shop name must appear, and the message prints every text
        // found, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.any { "Тверская ул." in it } && texts.any { "Магазин на Арбате" in it })

        val methods = root.findViewById<RecyclerView>(R.id.receiving_methods_recycler_view)
        // The row is picked by its text rather than its position, so the list order does not
        // matter; first throws if no row holds the shop name.
        methods.children.first { StartApp.texts(it).any { text -> "Магазин на Арбате" in text } }.performClick()
        StartApp.settle(500)
        tap(root.findViewById(R.id.select_method_btn))
        StartApp.settle(2000)

        // After the choice the favourite shop is the default item and address addr-1 no longer is.
        val favourite = app.backend.state.list("favoriteShops")[0].asJsonObject
        assertEquals(true, favourite["defaultItem"].asBoolean)
        assertEquals(false, app.backend.state.userAddresses.getValue("addr-1")["defaultItem"].asBoolean)
        val component = app.generatedComponent() as AppComponentImpl
        // The choice is also saved locally as the required address, which is read here through the
        // generated component's preferences provider and must have id "102".
        assertEquals("102", component.preferencesProvider.get().requiredAddressData?.id)
        // The sheet must be closed once the method is selected.
        assertTrue(find(activity.supportFragmentManager) == null)
        val cart = StartApp.texts(activity.findViewById(R.id.basket_list_recycler))
        assertTrue(cart.toString(), cart.any { "Магазин на Арбате" in it })
    }

    /**
     * Sends a down event and then an up event 10 ms later at point (1, 1) of the button's
     * ButtonBackgroundView child, the way a finger would; first throws if the button has no such
     * child.
     */
    private fun tap(button: ViewGroup) {
        val background = button.children.first { it is ButtonBackgroundView }
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Depth-first search: a fragment is returned if it is an added DeliverySelectionFragment,
     * otherwise its child fragments are searched. The first hit wins and null means none was
     * found, so a sheet that is no longer added counts as gone.
     */
    private fun find(manager: FragmentManager): DeliverySelectionFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? DeliverySelectionFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
