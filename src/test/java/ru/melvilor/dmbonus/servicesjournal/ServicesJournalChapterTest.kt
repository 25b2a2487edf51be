package ru.melvilor.dmbonus.servicesjournal

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views

/** A journal product's link opens its chapters (the product's name as the title, then its pages from the backend); a chapter opens its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesJournalChapterTest {

    private fun openJournal(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/15")).setup().get()
        StartApp.settle()
        return activity
    }

    @Test
    fun journalProductShowsItsChapters() {
        val activity = openJournal()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Журнал о питомцах", "Уход за котёнком", "Первые прививки")))
    }

    @Test
    fun chapterOpensItsArticles() {
        val activity = openJournal()
        views(activity.window.decorView).filterIsInstance<ServiceProductItemView>()
            .first { row -> views(row).any { (it as? TextView)?.text?.toString() == "Уход за котёнком" } }
            .performClick()
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Как кормить котёнка", "Когда мыть котёнка")))
    }
}
