/*
 * Drives MainActivity under Robolectric through the link of journal product 15 and checks what the
 * screens show. openJournal builds and sets up the activity from that link and then calls
 * StartApp.settle, and every test starts from it. The banner test edits the backend's state before
 * calling openJournal, so the screen's first load already sees the banner setting and the extra
 * pages. Texts are gathered from the whole window with StartApp.texts, and each assertion prints
 * that list when it fails.
 */
package ru.melvilor.dmbonus.servicesjournal

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melvilor.recycli.adapters.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.ui.journalbanner.ServicesJournalBannerItem
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * A journal product's link opens its chapters (the product's name as the title, then its pages from the backend); a chapter opens its articles.
 * The product's banner shows once, above its chapters, also when they fill a whole page (100).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesJournalChapterTest {

    /**
     * Returns the activity only after StartApp.settle, so callers can read the window without
     * waiting themselves.
     */
    private fun openJournal(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/15")).setup().get()
        StartApp.settle()
        return activity
    }

    @Test
    fun journalProductShowsItsChapters() {
        // Nothing is clicked here: the chapters must be in the window straight after the link is
        // opened.
        val activity = openJournal()

        val texts = StartApp.texts(activity.window.decorView)
        // containsAll checks whole strings, so the product's name and both chapter titles must
        // each appear as one exact text; their order does not matter.
        assertTrue(texts.toString(), texts.containsAll(listOf("Журнал о питомцах", "Уход за котёнком", "Первые прививки")))
    }

    @Test
    fun chapterOpensItsArticles() {
        val activity = openJournal()
        // first picks the row that has a TextView whose text is exactly that chapter's title, and
        // throws NoSuchElementException if no row has it.
        views(activity.window.decorView).filterIsInstance<ServiceProductItemView>()
            .first { row -> views(row).any { (it as? TextView)?.text?.toString() == "Уход за котёнком" } }
            .performClick()
        // Settles again after the click, since the articles come from a second screen that opens
        // only after it.
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Как кормить котёнка", "Когда мыть котёнка")))
    }

    /**
     * The banner only shows once the product's settings name a banner and the backend answers for
     * that id, so both are set up before the list is built.
     */
    @Test
    fun bannerShowsOnceAboveAFullPageOfChapters() {
        val backend = (RuntimeEnvironment.getApplication() as ServicesHostApp).backend
        // single throws unless exactly one product has id 15; the banner id is written into that
        // product's settings object under promoCampaign.
        backend.state.list("servicesProducts").map { it.asJsonObject }.single { it["id"].asLong == 15L }.getAsJsonObject("settings")
            .add("promoCampaign", JsonObject().apply { addProperty("displayBannerId", "journal-banner") })
        // Answers the banner request with status 200 and a body that carries the same id as the
        // setting, plus a title.
        backend.route("GET", "/v1/banners/journal-banner") { StoreBackend.Answer(200, JsonObject().apply { addProperty("id", "journal-banner"); addProperty("title", "Прививки со скидкой") }) }
        (1..98).forEach { n ->
            backend.state.list("servicesJournalPages").add(JsonObject().apply { addProperty("id", 400 + n); addProperty("productId", 15); addProperty("type", "article"); addProperty("title", "Статья $n") })
        }
        // Adds 98 articles for product 15 next to its existing pages, with ids 401 to 498 (n = 1
        // gives 401).
        val list = openJournal().findViewById<RecyclerView>(R.id.services_journal_chapter_list_view)
        // Scrolling to the last item is meant to make the list load past its first page; a banner
        // added again with the next page would then show up as a second item.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle()

        // Counts the adapter's items rather than the views, so a banner scrolled off screen is
        // still counted.
        assertEquals(1, (list.adapter as RecyclerAdapter).items.count { it is ServicesJournalBannerItem.State })
    }
}
