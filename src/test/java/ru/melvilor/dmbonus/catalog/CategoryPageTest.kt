/*
 * A Robolectric test of the goods catalog deep link, run against the app's test backend.
 * MainActivity starts with the catalog URL as its intent, and the test checks that the landing
 * page's recycler lists the root categories Игрушки and Зоотовары. A second test opens one
 * category, presses back, and checks that the same names are listed again on the page's new view.
 */
package ru.melvilor.dmbonus.catalog

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The goods catalog's link opens the category landing page (DeepLinkRouter -> CatalogNavigator.openBrand) with the seed's root categories under it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CategoryPageTest {

    @Test
    fun catalogLinkShowsItsSubcategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/goodsdm/")).setup().get()
        StartApp.settle()

        // in checks whole entries of the list, so each category name must be shown as a complete
        // text.
        val texts = StartApp.texts(activity.findViewById<RecyclerView>(R.id.recycler_view))
        assertTrue(texts.toString(), "Игрушки" in texts && "Зоотовары" in texts)
    }

    @Test
    fun subcategoriesStayListedOnComingBackFromOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/goodsdm/")).setup().get()
        // The wait polls until Игрушки is shown, and only after that is its row clicked.
        StartApp.settleUntil { "Игрушки" in StartApp.texts(activity.findViewById<RecyclerView>(R.id.recycler_view)) }
        StartApp.passTapDebounce()
        StartApp.views(activity.findViewById<RecyclerView>(R.id.recycler_view)).filterIsInstance<CatalogItemView>().first { "Игрушки" in StartApp.texts(it) }.performClick()
        // The goods list recycler appearing is the sign that the category screen opened.
        StartApp.settleUntil { activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler) != null }
        assertNotNull(activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler))

        // Back on the page, whose view is made anew and its view model started again.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        // The recycler is searched under the view StartApp.topView returns, so the check is scoped
        // to the page now on top.
        val texts = StartApp.texts(StartApp.topView(activity).findViewById<RecyclerView>(R.id.recycler_view))
        assertTrue(texts.toString(), "Игрушки" in texts && "Зоотовары" in texts)
    }
}
