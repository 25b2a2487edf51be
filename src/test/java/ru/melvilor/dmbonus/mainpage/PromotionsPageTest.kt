package ru.melvilor.dmbonus.mainpage

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView
import ru.melvilor.dmbonus.zoo.R

/**
 * The actions link opens the promotions page: the blocks of the offers placement in the backend
 * stand-in's seed, here one banner column with the slot's two current banners (the past one is left out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PromotionsPageTest {

    @Test
    fun actionsLinkShowsTheOffersBanners() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/actions/")).setup().get()
        StartApp.settle()

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromotionsPageFragment>().single()
        assertTrue(activity.getString(R.string.actions) in StartApp.texts(screen.requireView()))
        val list = screen.requireView().findViewById<View>(R.id.promotions_page_recycler)
        // the banners' block may come a few settles after the page under CI's load
        StartApp.settleUntil { views(list).filterIsInstance<ImageItemWithAdsView>().size == 2 }
        assertEquals(2, views(list).filterIsInstance<ImageItemWithAdsView>().size)
    }
}
