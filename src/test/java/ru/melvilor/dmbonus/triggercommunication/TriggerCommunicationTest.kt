package ru.melvilor.dmbonus.triggercommunication

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cart.CartFragment
import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.mainpage.main.MainPageFragment
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.TriggerLimitSettings
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromocodesFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.sendTriggerNotification
import stubs.backend.triggerCommunicationRoutes

/** The host with trigger communications on among the debug menu's local flag values, as a tester sets it. */
class TriggerCommunicationHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.TriggerCommunicationFeature.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * With trigger communications on, the start shows the home tab, and the trigger communication launch keeps the
 * stand-in's limits of how often a trigger notification may be shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TriggerCommunicationHostApp::class)
class TriggerCommunicationTest {

    @Test
    fun startWithTriggerCommunicationsShowsTheHomeTabAndKeepsTheStandInsLimits() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        val texts = StartApp.texts(activity.findViewById<RecyclerView>(R.id.main_page_recycler)).map { it.replace('\u00A0', ' ') }
        assertTrue(texts.toString(), "Для собак" in texts)
        val limits = Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(activity).getString("trigger_limit_settings", null),
            TriggerLimitSettings::class.java
        )
        assertEquals(60000, limits.notificationsDelayMs)
        assertEquals(4, limits.maxNotificationsPerSession)
    }

    /** The screens that bind a trigger controller, opened by their links and tabs with trigger communications on: each opens (the controller runs in its view model's scope). */
    @Test
    fun screensWithATriggerControllerOpen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle()
        val tabs = controller.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fun opens(screen: Class<*>, open: () -> Unit) {
            open()
            StartApp.settle(2000)
            assertTrue(screen.simpleName, fragments(controller.get().supportFragmentManager.fragments).any { screen.isInstance(it) && it.isResumed })
        }
        opens(PromocodesFragment::class.java) { controller.newIntent(StartApp.intent("https://petstore.example/promocodes/")) }
        opens(PromotionsPageFragment::class.java) { controller.newIntent(StartApp.intent("https://petstore.example/actions/")) }
        opens(CartFragment::class.java) { tabs.selectedItemId = R.id.top_nav_graph_basket }
        opens(RootCatalogFragment::class.java) { tabs.selectedItemId = R.id.top_nav_graph_catalog }
    }

    /**
     * The stand-in sends a trigger over the app's socket: the home tab's trigger sheet gets its content from the
     * stand-in; a second one while it shows is cancelled back to the store with its token, as already shown.
     */
    @Test
    fun triggerSentOverTheSocketReachesTheHomeTabsSheet() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        StartApp.settleUntil { app.backend.socketIo.sockets.size == 1 }

        assertEquals(1, app.backend.sendTriggerNotification("tn-toys"))
        StartApp.settle()
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<MainPageFragment>().single().viewModel.triggerBottomSheetDelegate.notificationContent != null }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MainPageFragment>().single().viewModel.triggerBottomSheetDelegate
        assertEquals("Скидка 20% на игрушки", (sheet.notificationContent as NotificationContent.Information).title)

        app.backend.sendTriggerNotification("tn-poll")
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.triggerCancellations.isNotEmpty() }
        val cancel = app.backend.state.triggerCancellations.single()
        assertEquals(listOf("tn-poll", app.backend.state.triggerTokens["tn-poll"], "already_shown_communication"),
            listOf("notificationId", "cancellationToken", "reason").map { cancel[it].asString })
    }

    /** When the store's socket server restarts, the app connects again by itself (its socket options): a trigger sent then reaches it. */
    @Test
    fun droppedSocketConnectsAgain() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle()
        app.backend.socketIo.restart()
        StartApp.settle()
        // The client connects again after its back-off (at most 5 s a try), and a try that hangs on a loaded machine
        // waits out socket.io's 20 s connect timeout before the next; this waits for its socket.
        repeat(40) { if (app.backend.socketIo.sockets.size != 1) StartApp.settle(1000) }

        assertEquals(1, app.backend.sendTriggerNotification("tn-toys"))
    }

    /** An event that the store refused (503) is kept and sent again by SendTriggerNotificationEventsWorker. */
    @Test
    fun refusedEventIsSentAgainByTheWorker() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle(1000)
        // The store is down for one call, then answers again.
        app.backend.route("PATCH", "/v2/pers-com/notifications-events") { app.backend.triggerCommunicationRoutes(); StoreBackend.Answer(503) }

        (app.generatedComponent() as AppComponentImpl).triggerNotificationManager().sendViewed("n-1")
        StartApp.settle(1000)
        StartApp.goOnline()
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.triggerNotificationEvents.isNotEmpty() }

        assertEquals(listOf("n-1"), app.backend.state.triggerNotificationEvents.map { it["notificationId"].asString })
    }

    /**
     * The stand-in's trigger shows in the activity's sheet (its title, text and button); the button hides it, opens
     * the trigger's link (the promotions page) and reports the transition; back on the home tab, a trigger within the
     * store's delay after it (notificationsDelayMs) is cancelled as delay_limit.
     */
    @Test
    fun triggerSheetShowsTheStandInsTriggerAndItsButtonFollowsTheLink() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        StartApp.settleUntil { app.backend.socketIo.sockets.size == 1 }
        app.backend.sendTriggerNotification("tn-toys")
        StartApp.settle()
        StartApp.settleUntil { "К игрушкам" in StartApp.texts(activity.triggerBottomSheet!!) }

        val sheet = activity.triggerBottomSheet!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(sheet))
        val texts = StartApp.texts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Скидка 20% на игрушки", "К игрушкам")) && texts.any { it.startsWith("Только на этой неделе") })

        val background = sheet.findViewById<View>(R.id.button).findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { background.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.triggerNotificationEvents.any { it["notificationId"].asString == "tn-toys" && it.has("transitionedAt") } }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(sheet))
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is PromotionsPageFragment && it.isResumed })
        assertTrue(app.backend.state.triggerNotificationEvents.any { it["notificationId"].asString == "tn-toys" && it.has("transitionedAt") })

        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        app.backend.sendTriggerNotification("tn-poll")
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.triggerCancellations.isNotEmpty() }
        assertEquals("delay_limit", app.backend.state.triggerCancellations.single()["reason"].asString)
    }

    /** A trigger whose content is of a type the app does not know is cancelled as load_content_error and not shown. */
    @Test
    fun triggerOfAnUnknownContentTypeIsSkipped() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        StartApp.settleUntil { app.backend.socketIo.sockets.size == 1 }
        app.backend.sendTriggerNotification("tn-banner")
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.triggerCancellations.isNotEmpty() }

        assertEquals("load_content_error", app.backend.state.triggerCancellations.single()["reason"].asString)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState(activity.triggerBottomSheet!!))
    }

    private fun sheetState(sheet: View) =
        ((sheet.findViewById<View>(R.id.bottom_sheet).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>).state
}
