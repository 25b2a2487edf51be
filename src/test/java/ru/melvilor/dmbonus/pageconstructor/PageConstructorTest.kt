package ru.melvilor.dmbonus.pageconstructor

import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment
import ru.melvilor.dmbonus.pageconstructor.presentation.PageRefreshListener
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.ui.image.ImageItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The host with the RetailRocket shelves on among the debug menu's local flag values, as a tester sets it. */
class RetailRocketHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.RetailRocket.key, true)
            .commit()
        super.onCreate()
    }
}

/** A page link (/page/{alias}) opens the constructor page, which shows the seed page's header image, text and menu blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PageConstructorTest {

    @Test
    fun pageLinkShowsThePagesBlocks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/page/summer-sale")).setup().get()
        StartApp.settle()

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PageConstructorFragment>().single { it.isResumed }
        val list = page.requireView().findViewById<RecyclerView>(R.id.page_constructor_recycler)
        assertTrue(list.getChildAt(0) is ImageItemView)
        val html = list.getChildAt(1).findViewById<WebView>(R.id.page_constructor_text_content)
        assertEquals("<p>Скидки на игрушки и корма.</p>", shadowOf(html).lastLoadDataWithBaseURL.data)
        val texts = StartApp.texts(list)
        assertEquals(listOf("Игрушки", "Корм для собак"), texts)
    }

    /** With the RetailRocket shelves on, the page's RetailRocket block shows its shelf: the recommendation's title and the first good in stock. */
    @Test
    @Config(application = RetailRocketHostApp::class)
    fun pagesRetailRocketBlockShowsItsShelfsGoods() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/page/summer-sale")).setup().get()
        StartApp.settle()

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PageConstructorFragment>().single { it.isResumed }
        val list = page.requireView().findViewById<RecyclerView>(R.id.page_constructor_recycler)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle()
        val texts = StartApp.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Рекомендуем", "Конструктор")))
    }

    /** A pull to refresh that fails keeps the page's blocks on screen (a toast tells of it) instead of the full-screen error. */
    @Test
    fun failedRefreshKeepsThePagesBlocks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/page/summer-sale")).setup().get()
        StartApp.settle()
        (activity.application as HostApp).backend.route("GET", "/v4/ui/pages/alias/summer-sale") { StoreBackend.error(500, "Unavailable") }

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PageConstructorFragment>().single { it.isResumed }
        PageRefreshListener(page).onRefresh()
        StartApp.settle()

        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.page_constructor_recycler).isShown)
    }
}
