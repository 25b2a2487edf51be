/*
 * Each test starts MainActivity without a link and settles with 1000 before acting. Two tests
 * switch the bottom navigation to the catalog tab and read the texts of the top view; one of them
 * first rewrites the backend's category list. Another calls closeFilters on the catalog navigator
 * taken from the generated app component, then presses the button of the screen that opens. The
 * last seeds a backend session, its cookie and the logged-in flag before the activity starts, then
 * dispatches the deep discount sign-in reason and inspects the fragments.
 */
package ru.melvilor.dmbonus.catalog

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.SystemClock
import android.view.MotionEvent
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountEndedFragment
import ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoFragment
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet
import stubs.backend.StoreBackend
import java.net.HttpCookie
import java.net.URI
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.zoo.R

/** The catalog tab lists the stand-in's root categories, not their subcategories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class RootCatalogTest {

    @Test
    fun catalogTabListsTheRootCategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        // Setting selectedItemId switches the tab the same way a tap on it would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle()

        // Only the texts under the top view are read, so whatever screen is in front is what gets
        // checked.
        val texts = StartApp.texts(topView(activity))
        assertTrue(texts.toString(), "Игрушки" in texts && "Зоотовары" in texts)
        // A subcategory's title must not appear among the root categories.
        assertFalse(texts.toString(), "Корм для собак" in texts)
    }

    /** The stand-in's menu holds one root category, the promocodes one: the catalog tab lists it rather than an error. */
    @Test
    fun catalogTabListsAPromocodesOnlyMenu() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as HostApp
        app.backend.state.list("categories").run {
            // Removes each entry whose parentId is absent or JSON null. For an absent key, ?.
            // yields null, and null != false is true. A JsonNull gives true != false, also true. A
            // real parent gives false, so subcategories stay. filter builds a new list first, so
            // removal does not disturb the iteration.
            filter { it.asJsonObject["parentId"]?.isJsonNull != false }.forEach { remove(it) }
            // Adds one root category with no parentId.
            add(com.google.gson.JsonObject().apply { addProperty("id", "c-promo"); addProperty("alias", "promo"); addProperty("title", "Промокоды") })
        }
        // The activity is built after the menu edit, so its first catalog load sees the changed
        // list.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle()

        val texts = StartApp.texts(topView(activity))
        assertTrue(texts.toString(), "Промокоды" in texts)
        // The catalog must show the category instead of the general error text.
        assertFalse(texts.toString(), activity.getString(R.string.general_error) in texts)
    }

    /** The catalog navigator's closeFilters opens the promo end screen; its button leaves it. */
    @Test
    fun closeFiltersOpensThePromoEndScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        ((activity.application as HostApp).generatedComponent() as AppComponentImpl).catalogNavigator().closeFilters()
        StartApp.settle(1000)

        // Relies on the first top-level fragment hosting the screens, with the newest screen last
        // among its children.
        val screen = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(screen is EndPromoFragment)
        assertTrue(activity.getString(R.string.models_promo_ended) in StartApp.texts(screen.requireView()))
        // The touch goes to the button view's first child.
        screen.requireView().findViewById<ButtonItemView>(R.id.error_button).getChildAt(0).let { button ->
            val time = SystemClock.uptimeMillis()
            // A down and an up 10 ms apart on the same point act as a tap on that child.
            button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }
        StartApp.settle(1000)
        // After the button is pressed, the newest child screen must no longer be the promo end
        // screen.
        assertFalse(activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last() is EndPromoFragment)
    }

    /**
     * A sign-in asked for to subscribe to deep discounts (DeepDiscountSubscribeCommand) opens the ended deep discount screen;
     * the user has no subscription, so it opens its sheet, whose email field holds the user's email from the stand-in.
     */
    @Test
    fun deepDiscountSubscribeSignInOpensTheEndedScreenAndItsSheet() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The backend maps session "s-dd" to user "u-1".
        app.backend.state.sessions["s-dd"] = "u-1"
        // Path "/" makes the cookie go with every request to the backend URL. Version 0 is the
        // plain Netscape-style cookie.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-dd").apply { path = "/"; version = 0 })
        // Together with the cookie, this flag lets the app start as signed in without going
        // through a sign-in flow.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        // The activity is built only after the session is seeded, so it starts signed in.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        component.commandDispatcher().dispatch(AuthorizationReason.DeepDiscountSubscribe)
        StartApp.settle(2000)
        // Fragments are flattened one level, so each top fragment is taken together with its
        // children. single() fails unless exactly one DeepDiscountEndedBottomSheet is found.
        StartApp.settleUntil { "anna@example.org" in StartApp.texts(activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<DeepDiscountEndedBottomSheet>().single().requireView()) }

        // Uses the same one-level flattening as the wait above.
        val fragments = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        assertTrue(fragments.toString(), fragments.any { it is DeepDiscountEndedFragment })
        val sheet = fragments.filterIsInstance<DeepDiscountEndedBottomSheet>().single().requireView()
        assertTrue(StartApp.texts(sheet).toString(), "anna@example.org" in StartApp.texts(sheet))
    }
}
