/*
 * Every test starts MainActivity without a link, switches the bottom navigation to the catalog
 * tab, and waits for a shown text field there. It clicks that field's input to open the search,
 * then waits for a text field inside a shown app bar and types into it. The first test sends the
 * word "корм" and reads the result list, the second sends "жираф" and looks for the empty-search
 * drawable, and the third only types a brand name and reads the brands row. The private views and
 * all helpers walk the whole view tree and filter it by type.
 */
package ru.melvilor.dmbonus.productsearch

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.brandcarousel.BrandItemView
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The catalog tab's search field opens the product search (RootCatalogViewModel -> NavImpl.openProductSearch); a word
 * typed there and sent from the keyboard opens the search results (GoodsListFeatureNavigator.showGoods ->
 * SearchGoodsListFragment), which show the backend stand-in's goods whose name holds the word, or, when no goods hold
 * it, the empty search result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductSearchTest {

    @Test
    fun aWordTypedInTheSearchShowsTheGoodsNamedWithIt() {
        // A null link starts the app on its default screen, with no deep link to follow.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        // The catalog tab builds its screen after the selection, so the test waits for its search
        // field to be shown.
        StartApp.settleUntil { views<TextFieldItemView>(activity.window.decorView).any { it.isShown } }

        val catalogField = views<TextFieldItemView>(activity.window.decorView).firstOrNull { it.isShown }
        // firstOrNull with assertNotNull fails with this message instead of a bare
        // NoSuchElementException.
        assertNotNull("no search field on the catalog tab", catalogField)
        // The click goes to the field's input view, and that click opens the product search.
        catalogField!!.input.performClick()
        // Only fields inside a shown AppBarItemView count here, which tells the search screen's
        // field apart from the catalog tab's field found above.
        StartApp.settleUntil { views<AppBarItemView>(activity.window.decorView).filter { it.isShown }.flatMap { views<TextFieldItemView>(it) }.any { it.isShown } }

        val query = views<AppBarItemView>(activity.window.decorView).filter { it.isShown }
            .flatMap { views<TextFieldItemView>(it) }.first { it.isShown }.input
        query.setText("корм")
        // The pause lets work triggered by the typed text settle before the search is sent.
        StartApp.settle(1500)
        // This stands in for the keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartApp.settleUntil { "Сухой корм 2 кг" in StartApp.texts(activity.findViewById<RecyclerView>(R.id.search_goods_list_recycler)) }

        val texts = StartApp.texts(activity.findViewById<RecyclerView>(R.id.search_goods_list_recycler))
        assertTrue(texts.toString(), "Сухой корм 2 кг" in texts)
        // "Мяч" does not hold the word, so its absence shows that the list is filtered rather than
        // complete.
        assertFalse(texts.toString(), "Мяч" in texts)
    }

    @Test
    fun aWordNoGoodsAreNamedWithShowsTheEmptySearchResult() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settleUntil { views<TextFieldItemView>(activity.window.decorView).any { it.isShown } }

        views<TextFieldItemView>(activity.window.decorView).first { it.isShown }.input.performClick()
        StartApp.settleUntil { views<AppBarItemView>(activity.window.decorView).filter { it.isShown }.flatMap { views<TextFieldItemView>(it) }.any { it.isShown } }
        val query = views<AppBarItemView>(activity.window.decorView).filter { it.isShown }
            .flatMap { views<TextFieldItemView>(it) }.first { it.isShown }.input
        query.setText("жираф")
        StartApp.settle(1500)
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty result is recognised by the resource its image was created from, which
        // Robolectric's drawable shadow records. The null check keeps images without a drawable
        // out of shadowOf.
        StartApp.settleUntil { views<ImageView>(activity.window.decorView).any { it.isShown && it.drawable != null && shadowOf(it.drawable).createdFromResId == ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search } }

        val results = activity.findViewById<RecyclerView>(R.id.search_goods_list_recycler)
        // No shown goods card may remain in the results list.
        assertTrue(views<GoodItemView>(results).none { it.isShown })
        val empty = views<ImageView>(activity.window.decorView).filter { it.isShown && it.drawable != null }
            .map { shadowOf(it.drawable).createdFromResId }
        assertTrue(empty.toString(), ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search in empty)
    }

    @Test
    fun aBrandNameTypedInTheSearchIsSuggestedInTheBrandsRow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settleUntil { views<TextFieldItemView>(activity.window.decorView).any { it.isShown } }

        views<TextFieldItemView>(activity.window.decorView).first { it.isShown }.input.performClick()
        StartApp.settleUntil { views<AppBarItemView>(activity.window.decorView).filter { it.isShown }.flatMap { views<TextFieldItemView>(it) }.any { it.isShown } }
        val query = views<AppBarItemView>(activity.window.decorView).filter { it.isShown }
            .flatMap { views<TextFieldItemView>(it) }.first { it.isShown }.input
        // No editor action follows, so the brand must be suggested from the typed text alone.
        query.setText("Хвост")
        StartApp.settleUntil { "Хвост" in views<BrandItemView>(activity.window.decorView).filter { it.isShown }.flatMap { StartApp.texts(it) } }

        val brands = views<BrandItemView>(activity.window.decorView).filter { it.isShown }.flatMap { StartApp.texts(it) }
        assertTrue(brands.toString(), "Хвост" in brands)
    }

    /**
     * The function is inline so that T is reified and filterIsInstance can check the type at
     * runtime.
     */
    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    /**
     * This is a pre-order walk that includes the view itself. A view that is not a ViewGroup
     * yields a list of one.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
