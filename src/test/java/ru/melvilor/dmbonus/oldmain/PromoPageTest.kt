package ru.melvilor.dmbonus.oldmain

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** A link to a promotion (/admin/actions/N) opens its promo page, showing the promotion the store serves under that id, or the full-screen error for an unknown id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PromoPageTest {

    @Test
    fun adminActionsLinkShowsThePromotionsTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/admin/actions/7")).setup().get()
        StartApp.settle()

        val title = activity.findViewById<TextView>(R.id.promo_fragment_title)
        assertTrue(StartApp.texts(activity.window.decorView).toString(), title != null && title.isShown)
        assertEquals("Неделя игрушек: скидка 20%", title.text.toString())
    }

    /** A link to a promotion the store does not hold (404) closes the page and says on the full-screen error that it is not active. */
    @Test
    fun unknownPromotionsLinkShowsTheFullscreenError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/admin/actions/999")).setup().get()
        StartApp.settle()

        assertEquals(R.id.global_fullscreen_error, activity.navController?.currentDestination?.id)
        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.promo_action_not_active) in texts)
    }
}
