package ru.melvilor.dmbonus.start

import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.unavailabilityscreen.presentation.UnavailableFragment
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart

/** The host with the onboarding chat on among the local flag values and Moscow as the chosen region. */
class ChatOnboardingApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.OnboardingChatFeature.key, true)
            .putString("DEVICE_LOCATION_REGION", """{"id":"r-msk","city":"Москва","code":"77000000000","iso":"RU-MOW"}""")
            .commit()
        super.onCreate()
    }
}

/** The start as a device runs it: the application, then MainActivity from its launcher intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MainActivityTest {

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.top_nav_graph_main, tabs.selectedItemId)

        tabs.selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle(500)

        assertEquals(R.id.top_nav_graph_catalog, tabs.selectedItemId)
        assertEquals(R.id.top_nav_graph_catalog, activity.navController?.graph?.id)
    }

    /** The server status check (the start's one, or the monitor's polling) shows and removes the tech-works screen. */
    @Test
    fun techWorksScreenShowsWhileTheServerReportsTechWorks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        val backend = (activity.application as HostApp).backend
        val monitor = activity.viewModel.serverStatusDelegate

        backend.state.maintenance = true
        runBlocking { monitor.fetchServerStatus() }
        StartApp.settle(500)
        assertTrue(overlay(activity) is UnavailableFragment)

        backend.state.maintenance = false
        runBlocking { monitor.fetchServerStatus() }
        StartApp.settle(500)
        assertNull(overlay(activity))
    }

    /** At the start the mini cart is loaded and its count shows on the cart tab. */
    @Test
    fun cartTabShowsTheCountOfTheCart() {
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(2); lines["p-2"] = BasketCart.Line(1) }

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(3, tabs.getBadge(R.id.top_nav_graph_basket)?.number)
    }

    /** The start-up task loads the flags, collects the sign-in state and, last, turns pushes on. */
    @Test
    fun startupTaskRunsAtTheStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(5000)

        val viewModel = activity.viewModel
        assertNotNull(viewModel.featureFlagsResult)
        assertNotNull(viewModel.loadJob)
        assertTrue(viewModel.pushEnabledState.value)
    }

    /** With the onboarding chat on and Moscow chosen, a fresh start opens the chat onboarding, which types the store's messages. */
    @Test
    @Config(application = ChatOnboardingApp::class)
    fun freshStartOpensTheChatOnboardingWithTheRegionsMessages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(4000)
        StartApp.settleUntil { "Привет!" in StartApp.texts(activity.window.decorView) }

        assertEquals(R.id.global_chat_onboarding, activity.navController?.currentDestination?.id)
        assertTrue(StartApp.texts(activity.window.decorView).toString(), "Привет!" in StartApp.texts(activity.window.decorView))
    }

    private fun overlay(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_activity_overlay_fragment)
}
