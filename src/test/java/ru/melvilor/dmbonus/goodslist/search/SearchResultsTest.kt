package ru.melvilor.dmbonus.goodslist.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * A query of two words sent from the catalog tab's search opens the search results (SearchGoodsListFragment on
 * SearchGoodsListViewModel), which list exactly the seed goods whose names hold both words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SearchResultsTest {

    @Test
    fun theResultsListTheGoodsMatchingTheQueryAndNoOthers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle()

        val catalogField = views<TextFieldItemView>(activity.window.decorView).firstOrNull { it.isShown }
        assertNotNull("no search field on the catalog tab", catalogField)
        catalogField!!.input.performClick()
        StartApp.settle(1500)

        val query = views<AppBarItemView>(activity.window.decorView).filter { it.isShown }
            .flatMap { views<TextFieldItemView>(it) }.first { it.isShown }.input
        query.setText("для собак")
        StartApp.settle(1500)
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartApp.settle()

        val seedTitles = listOf(
            "Конструктор", "Мяч", "Сухой корм 2 кг", "Лежанка", "Когтеточка", "Комбинезон для собак", "Консервы для собак"
        )
        val list = activity.findViewById<RecyclerView>(R.id.search_goods_list_recycler)
        val texts = (0 until list.adapter!!.itemCount).flatMap {
            list.scrollToPosition(it)
            StartApp.settle(100)
            StartApp.texts(list)
        }.toSet()
        assertEquals(texts.toString(), listOf("Комбинезон для собак", "Консервы для собак"), seedTitles.filter { it in texts })
    }

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
