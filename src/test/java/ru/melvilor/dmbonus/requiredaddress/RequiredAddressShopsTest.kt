/*
 * Three tests share openPicker, which signs in without the UI and then reaches the map picker. It
 * registers session s-required for user u-1 in the backend, puts that session's cookie into the
 * app's cookie store and marks the session storage logged in, then opens the receiving methods
 * screen and taps its add button. One test reads the picker's shop texts, one picks a shop and
 * checks both the local required address and the backend's receiving methods, and one checks that
 * back only collapses the open filter sheet. The tap and find helpers drive button backgrounds and
 * search nested fragment managers.
 */
package ru.melvilor.dmbonus.requiredaddress

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonParser
import java.net.HttpCookie
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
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
import ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The receiving methods' add button opens the map picker on its store half, which lists the shops of the
 * user's region as soon as the map is shown; a shop selected there becomes the required address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class RequiredAddressShopsTest {

    @Test
    fun addButtonOpensThePickerWithTheRegionsShops() {
        val (_, picker) = openPicker()
        assertTrue("the map picker is shown", picker != null)
        val texts = StartApp.texts(picker!!.requireView())
        // Two shop names must be listed, and no text may contain the third name.
        assertTrue(texts.toString(), texts.any { "Тверской" in it } && texts.any { "Арбате" in it })
        assertTrue(texts.toString(), texts.none { "Невском" in it })
    }

    /**
     * A shop chosen in the picker's list and selected in its sheet becomes the required address, stored with the
     * stand-in as the user's default receiving method, and the picker closes.
     */
    @Test
    fun aShopSelectedInThePickerBecomesTheRequiredAddress() {
        val (activity, picker) = openPicker()
        // Clicks the first visible clickable view whose texts include the shop name, which opens
        // that shop's sheet with the select button.
        views(picker!!.requireView()).first { it.isShown && it.hasOnClickListeners() && StartApp.texts(it).any { text -> "Тверской" in text } }.performClick()
        StartApp.settle()
        // The select button is matched as a shown view group that has a ButtonBackgroundView child
        // and the select label, so a plain label with the same text cannot match.
        val select = views(picker.requireView()).filterIsInstance<ViewGroup>()
            .first { it.isShown && it.children.any { child -> child is ButtonBackgroundView } && activity.getString(R.string.select) in StartApp.texts(it) }
        tap(select)
        StartApp.settle()

        // RuntimeEnvironment's application is the same HostApp the activity runs in, so its
        // component holds what the picker saved.
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        assertEquals("101", component.preferencesProvider.get().requiredAddressData?.id)
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        // Reads the receiving methods over HTTP with the session cookie, so the check covers what
        // the backend stored and not only local state; body!! throws if the response has no body.
        val methods = OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/receiving-methods")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-required").build()).execute().body!!.string()
        val stores = JsonParser.parseString(methods).asJsonObject["stores"].asJsonArray.map { it.asJsonObject }
        // Comparing the whole list means exactly one store may be default, and it must be 101;
        // none or several fail.
        assertEquals(listOf("101"), stores.filter { it["defaultItem"].asBoolean }.map { it["storeCode"].asString })
        assertTrue("the picker is closed", find(activity.supportFragmentManager) == null)
    }

    /** Back with the filter sheet open (the loading state that the all-filters button sets opens it) only collapses that sheet; the picker stays. */
    @Test
    fun backWithTheFilterSheetOpenOnlyCollapsesIt() {
        val (activity, picker) = openPicker()
        // Both !! require that the picker has set up its store half and its controller.
        val stores = picker!!.storeController!!
        // Setting the delegate's loading flag directly opens the filter sheet without tapping the
        // all-filters button.
        stores.viewModel.storesFiltersDelegate.loadingState.value = true
        StartApp.settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, stores.filterSheetBehavior?.state)

        // Back goes through the dispatcher, where the most recently added enabled callback handles
        // it; the assertions below expect that handler to collapse the sheet and keep the picker.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        assertTrue("the picker is still shown", find(activity.supportFragmentManager) != null)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, stores.filterSheetBehavior?.state)
    }

    /**
     * Returns the activity together with the picker, or with null if no picker is added, so each
     * test asserts its presence itself.
     */
    private fun openPicker(): Pair<MainActivity, SelectDeliveryFragment?> {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The session id only has to match between this map entry and the cookie below.
        app.backend.state.sessions["s-required"] = "u-1"
        // Version 0 makes this a plain cookie, and path / lets it match every path on the
        // backend's host.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-required").apply { path = "/"; version = 0 })
        // Marking the session storage logged in is the last step of signing in without the UI; the
        // activity is built after it, so it starts already signed in.
        component.authSessionStorageProvider.get().setLoggedIn(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        RequiredAddressNavigator(component.navigationHostProvider.get()).showDeliveryMethods()
        StartApp.settle()
        val screen = topView(activity)
        tap(views(screen).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(R.string.add_delivery_method) in StartApp.texts(it) })
        StartApp.settle()
        return activity to find(activity.supportFragmentManager)
    }

    /**
     * Sends down and then up with the same timestamp at (1, 1) of the button's
     * ButtonBackgroundView child; first throws if there is none.
     */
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
