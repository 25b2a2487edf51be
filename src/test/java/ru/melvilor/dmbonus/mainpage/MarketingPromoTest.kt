/*
 * Launches MainActivity on a promo deep link, lets queued work run through StartApp.settle, then
 * finds the one MarketingPromoFragment and checks the title among its visible texts and the
 * address its web view last loaded.
 */
package ru.melvilor.dmbonus.mainpage

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R

/** A marketing promo link opens the promo page: its title in the toolbar, the promo's site page in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MarketingPromoTest {

    @Test
    fun promoLinkOpensThePromoPage() {
        // setup() takes the activity through create, start and resume, so the link intent is
        // handled before settle runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/blackfriday/")).setup().get()
        StartApp.settle()

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MarketingPromoFragment>().single()
        val texts = StartApp.texts(screen.requireView())
        // The whole text list is the failure message, so a miss shows what the screen did say.
        assertTrue(texts.toString(), activity.getString(R.string.marketing_blackfriday) in texts)
        val web = views(screen.requireView()).filterIsInstance<WebView>().single()
        // The expected address has a different host from the link and adds a utm_source query, so
        // this pins the page address the screen builds, not the link itself.
        assertEquals("https://www.kidsstore.example/blackfriday/?utm_source=mp", shadowOf(web).lastLoadedUrl)
    }
}
