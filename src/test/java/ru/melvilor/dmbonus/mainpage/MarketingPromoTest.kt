package ru.melvilor.dmbonus.mainpage

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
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
import ru.melvilor.dmbonus.zoo.R

/** A marketing promo link opens the promo page: its title in the toolbar, the promo's site page in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MarketingPromoTest {

    @Test
    fun promoLinkOpensThePromoPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/blackfriday/")).setup().get()
        StartApp.settle()

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MarketingPromoFragment>().single()
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), activity.getString(R.string.marketing_blackfriday) in texts)
        val web = views(screen.requireView()).filterIsInstance<WebView>().single()
        assertEquals("https://www.kidsstore.example/blackfriday/?utm_source=mp", shadowOf(web).lastLoadedUrl)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
