/*
 * Uses a HostApp subclass that turns the raffle flag on and signs user u-1 in before any activity
 * starts, then plays the raffle flow through real views. The test scrolls the main page's
 * RecyclerView position by position until a RaffleBannerItemView is bound, clicks it, and finds
 * the RaffleInformationFragment among all fragments. It then taps the join button with synthetic
 * touch events and reads the backend's lotteries list to see the user listed as a participant.
 */
package ru.melvilor.dmbonus.raffle

import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItemView
import ru.melvilor.dmbonus.raffle.presentation.information.RaffleInformationFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The main page's raffle banner (the seed's raffle, the raffle flag on) opens the raffle's info sheet; its
 * first button takes part in the raffle, which the stand-in then holds for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RaffleInformationTest.RaffleApp::class)
class RaffleInformationTest {

    /** The host with the raffle on among the debug menu's local flag values, and the user signed in. */
    class RaffleApp : HostApp() {
        /**
         * The preferences are committed, so they are written synchronously, before super.onCreate
         * runs.
         */
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.Raffle.key, true)
                .commit()
            super.onCreate()
            // The session s-raffle is mapped to u-1 in the backend state. The same value is stored
            // below as the session cookie for the backend's URL, so requests sent with the app's
            // cookie manager carry that session.
            backend.state.sessions["s-raffle"] = "u-1"
            val component = generatedComponent() as AppComponentImpl
            // Path "/" sends the cookie with every path on the backend's host; version 0 keeps it
            // a plain Netscape-style cookie.
            component.cookieManagerProvider.get().cookieStore.add(URI(backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-raffle").apply { path = "/"; version = 0 })
            // Marks the app side as signed in, to match the server-side session set above.
            component.authSessionStorageProvider.get().setLoggedIn(true)
        }
    }

    @Test
    fun bannerOpensTheInfoSheetWhoseButtonTakesPart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        // A RecyclerView binds rows only near its visible area, so each position is scrolled to
        // and settled before its child views are searched. firstNotNullOf stops at the first
        // position where a banner appears and throws if no position has one.
        val banner = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<RaffleBannerItemView>().firstOrNull()
        }
        // The assertion message is the banner's texts, so a failure shows what the banner did
        // show.
        assertTrue(StartApp.texts(banner).toString(), "Выиграйте годовой запас корма" in StartApp.texts(banner))
        banner.performClick()
        StartApp.settle()

        // single() fails if the sheet was not opened, or if it was opened twice.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleInformationFragment>().single()
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Розыгрыш годового запаса корма" in texts && "Правила" in texts)

        // first{} takes the first button whose texts contain the join label and throws if there is
        // none.
        val join = views(sheet.requireView()).filterIsInstance<ButtonItemView>().first { "Участвовать" in StartApp.texts(it) }
        tap(join)
        StartApp.settle()

        // The lottery is found by its alias; single() fails if the alias is missing or appears
        // twice. Its participants array must then hold exactly u-1.
        val lottery = (activity.application as HostApp).backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-raffle" }
        assertEquals(listOf("u-1"), lottery.getAsJsonArray("participants").map { it.asString })
    }

    /**
     * The touches go to the button's first child, not to the ButtonItemView. They are a DOWN at
     * (1, 1) and an UP ten milliseconds later at the same point, the pair a short tap produces.
     */
    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
