package ru.melvilor.dmbonus.bonus

import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.webview.presentation.WebViewFragment
import ru.melvilor.dmbonus.zoo.R

/** The bonus card's about sheet shows the programme's texts and its FAQ from the stand-in; its button opens the programme's rules in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BonusCardAboutTest {

    /**
     * JUnit creates a new test instance per method, so each test starts from its own freshly
     * set-up activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun aboutShowsTheTextsAndTheFaq() {
        StartApp.settle(1000)
        val app = activity.application as HostApp
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_about)
        // The longer settle gives the sheet time to load its texts and FAQ before they are read.
        StartApp.settle(3000)

        // The sheet is picked by isResumed, so a second instance that is present but not resumed
        // does not make single() fail.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardAboutFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Бонусная карта" in texts)
        // The rate line is matched as a substring, since it may sit inside a longer text.
        assertTrue(texts.toString(), texts.any { "1 бонус = 1 рубль" in it })
        assertTrue(texts.toString(), "Как начисляются бонусы?" in texts)
    }

    @Test
    fun rulesButtonOpensTheRulesPageInTheWebView() {
        StartApp.settle(1000)
        val app = activity.application as HostApp
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_about)
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardAboutFragment>().single { it.isResumed }.requireView()).filterIsInstance<ButtonItemView>().any { "Правила программы" in StartApp.texts(it) } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardAboutFragment>().single { it.isResumed }
        // The press goes to the button's first child with a down/up pair, the same way the raffle
        // test does it, rather than through performClick.
        val button = views(sheet.requireView()).filterIsInstance<ButtonItemView>().first { "Правила программы" in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WebViewFragment>().single { it.isResumed }
        val web = page.requireView().findViewById<WebView>(R.id.dm_webview_web_view)
        assertTrue(shadowOf(web).lastLoadedUrl.toString(), shadowOf(web).lastLoadedUrl.orEmpty().endsWith("/bonus/rules"))
    }
}
