package ru.melvilor.dmbonus.mainpage

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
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

/** The home tab as the start opens it: its blocks come from the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MainPageTest {

    @Test
    fun homeTabShowsTheActiveShortcutsOfTheBackend() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // Tile titles keep their words together with no-break spaces.
        val texts = StartApp.texts(activity.findViewById<RecyclerView>(R.id.main_page_recycler)).map { it.replace('\u00A0', ' ') }
        assertTrue(texts.toString(), "Для собак" in texts)
        assertFalse(texts.toString(), "Архив" in texts)
    }
}
