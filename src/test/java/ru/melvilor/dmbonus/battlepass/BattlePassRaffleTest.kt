package ru.melvilor.dmbonus.battlepass

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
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
import ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailFragment
import ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryFragment
import ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeFragment
import ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleFragment
import ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItemView
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItemView
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItemView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The main page's banner of the seed's battle-pass raffle opens the raffle's screen: its prize cards and its
 * status card, whose button takes part in the raffle; the stand-in then holds the signed-in user, and the
 * status shows it. A participant's accrued prize card receives the prize and opens the prize screen, whose
 * e-mail button opens the sheet that sends the prize to the user's e-mail. The artifacts widget opens their history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BattlePassRaffleTest.RaffleApp::class)
class BattlePassRaffleTest {

    /** The host with the raffle on among the debug menu's local flag values, and the user signed in. */
    class RaffleApp : HostApp() {
        /**
         * Runs once per test, because the Robolectric runner creates the application anew for each
         * test method.
         */
        override fun onCreate() {
            // The flag values are committed before super.onCreate, so they are already stored when
            // the app starts. commit writes them synchronously, where apply would not.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.Raffle.key, true)
                .commit()
            super.onCreate()
            backend.state.sessions["s-battle-pass"] = "u-1"
            val component = generatedComponent() as AppComponentImpl
            component.cookieManagerProvider.get().cookieStore.add(URI(backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-battle-pass").apply { path = "/"; version = 0 })
            // The app's own session storage is marked as logged in as well, so the app and the
            // backend both treat the user as signed in.
            component.authSessionStorageProvider.get().setLoggedIn(true)
        }
    }

    @Test
    fun bannerOpensTheRaffleWhoseStatusButtonTakesPart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        // The main page's recycler only lays out what is on screen. So each position is scrolled
        // to in turn until a raffle banner with the given text is bound. firstNotNullOf throws if
        // no position yields one, which fails the test.
        val banner = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<RaffleBannerItemView>().firstOrNull { "Собирайте ракушки за покупки" in StartApp.texts(it) }
        }
        banner.performClick()
        StartApp.settle()

        // single() fails if the raffle fragment is missing or appears twice.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleFragment>().single()
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), "Миска для корма" in texts && "Игрушка для кошки" in texts && "Участвуйте и собирайте ракушки" in texts)

        // The part button is looked for only inside the status card, so a button with the same
        // text elsewhere on the screen can't be tapped by mistake.
        val status = views(screen.requireView()).filterIsInstance<BattlePassStatusCardItemView>().single()
        tap(views(status).filterIsInstance<ButtonItemView>().first { "Участвовать" in StartApp.texts(it) })
        StartApp.settle()

        // The lottery is read back from the backend state by its alias. The participants must be
        // exactly ["u-1"], which shows the tap registered the signed-in user once.
        val lottery = (activity.application as HostApp).backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-battle-pass" }
        assertEquals(listOf("u-1"), lottery.getAsJsonArray("participants").map { it.asString })
        // The status card is the same view instance as before the tap, so its texts show whether
        // it was re-bound in place.
        assertTrue(StartApp.texts(status).toString(), "Вы участвуете в розыгрыше" in StartApp.texts(status))
    }

    @Test
    fun accruedPrizeCardReceivesThePrizeAndOpensIt() {
        // In this test there is no activity yet, so the application is reached through
        // Robolectric's environment.
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        val lottery = backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-battle-pass" }
        // The user is made a participant before the activity is built, so the raffle screen loads
        // with u-1 already taking part.
        lottery.getAsJsonArray("participants").add("u-1")
        val activity = openAccruedPrize()
        StartApp.settle()

        // The lottery is looked up again rather than reused, and the received map is keyed by user
        // id. After the tap, u-1 must hold just "bowl".
        val received = backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-battle-pass" }
            .getAsJsonObject("battlepass").getAsJsonObject("received").getAsJsonArray("u-1").map { it.asString }
        assertEquals(listOf("bowl"), received)
        val prize = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassPrizeFragment>().single()
        val texts = StartApp.texts(prize.requireView())
        assertTrue(texts.toString(), "Миска для корма" in texts && "BOWL-2026" in texts)
    }

    /** A prize whose background colour is given by its name, not as #RRGGBBAA, opens all the same. */
    @Test
    fun prizeWithANamedBackgroundColourOpens() {
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        val pass = backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-battle-pass" }
            .apply { getAsJsonArray("participants").add("u-1") }.getAsJsonObject("battlepass")
        // The bowl prize's detail gets background_color "darkgray", a named colour, in place of a
        // hex value.
        pass.getAsJsonArray("items").map { it.asJsonObject }.single { it["code"].asString == "bowl" }.getAsJsonObject("detail").addProperty("background_color", "darkgray")
        val activity = openAccruedPrize()
        // The test waits until the prize screen shows the bowl's code, since that text appears
        // only once the prize has loaded.
        StartApp.settleUntil { "BOWL-2026" in StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassPrizeFragment>().single().requireView()) }

        val texts = StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassPrizeFragment>().single().requireView())
        assertTrue(texts.toString(), "Миска для корма" in texts && "BOWL-2026" in texts)
    }

    @Test
    fun receivedPrizeIsSentToTheUsersEmail() {
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        val lottery = backend.state.list("lotteries").map { it.asJsonObject }.single { it["alias"].asString == "zoo-battle-pass" }
        lottery.getAsJsonArray("participants").add("u-1")
        // bowl is already listed as received for u-1 before the screen opens. The test then waits
        // for the prize screen's e-mail button below.
        lottery.getAsJsonObject("battlepass").getAsJsonObject("received").add("u-1", JsonArray().apply { add("bowl") })
        val activity = openAccruedPrize()
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassPrizeFragment>().single().requireView()).filterIsInstance<ButtonItemView>().any { "Отправить на почту" in StartApp.texts(it) } }
        val prize = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassPrizeFragment>().single()
        tap(views(prize.requireView()).filterIsInstance<ButtonItemView>().first { "Отправить на почту" in StartApp.texts(it) })
        // Both the e-mail shown and the send button must appear before the tap. "Отправить" is
        // matched as a whole text, so "Отправить на почту" doesn't count.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassEmailFragment>().single().requireView().let { sheet -> "anna@example.org" in StartApp.texts(sheet) && views(sheet).filterIsInstance<ButtonItemView>().any { "Отправить" in StartApp.texts(it) } } }

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassEmailFragment>().single()
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>().first { "Отправить" in StartApp.texts(it) })
        StartApp.settle()

        val emails = lottery.getAsJsonObject("battlepass").getAsJsonArray("emails").map { it.asJsonObject }
        assertEquals(listOf("bowl" to "anna@example.org"), emails.map { it["code"].asString to it["email"].asString })
    }

    @Test
    fun artifactsWidgetOpensTheHistory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        val banner = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<RaffleBannerItemView>().firstOrNull { "Собирайте ракушки за покупки" in StartApp.texts(it) }
        }
        banner.performClick()
        // The widget card is waited for by its text "Ракушки", because the raffle screen may still
        // be loading after the banner click.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleFragment>().single().requireView()).filterIsInstance<BattlePassWidgetCardItemView>().any { "Ракушки" in StartApp.texts(it) } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleFragment>().single()
        // This card is clicked with performClick, unlike the ButtonItemViews, which are pressed
        // through tap.
        views(screen.requireView()).filterIsInstance<BattlePassWidgetCardItemView>().first { "Ракушки" in StartApp.texts(it) }.performClick()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BattlePassHistoryFragment>().single()
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "История ракушек" in texts && "Заказ 1001" in texts)
    }

    /** The raffle opened from the main page's banner, and its accrued prize card's "Получить" tapped. */
    private fun openAccruedPrize(): MainActivity {
        // Builds a fresh activity each call, so callers must seed the backend state before calling
        // it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        val banner = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<RaffleBannerItemView>().firstOrNull { "Собирайте ракушки за покупки" in StartApp.texts(it) }
        }
        banner.performClick()
        // Waits until a BattlePassButtonItemView with "Получить" exists on the raffle screen,
        // since the prize card appears only after the screen loads.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleFragment>().single().requireView()).filterIsInstance<BattlePassButtonItemView>().any { "Получить" in StartApp.texts(it) } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<RaffleFragment>().single()
        tap(views(screen.requireView()).filterIsInstance<BattlePassButtonItemView>().first { "Получить" in StartApp.texts(it) })
        // The tap has only been dispatched at this point, so each caller settles or waits before
        // reading the result.
        return activity
    }

    /**
     * Presses a button by sending a real down/up touch pair rather than calling performClick.
     * StartApp.passTapDebounce is called first, before each press.
     */
    private fun tap(button: ViewGroup) {
        StartApp.passTapDebounce()
        // The touch goes to the button's first child, not to the ButtonItemView itself, because
        // the child is the view that receives the press.
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        // Both events use the point (1, 1), inside the child's bounds. The up event comes 10 ms
        // after the down, on the same gesture's down time, so together they form a click.
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
