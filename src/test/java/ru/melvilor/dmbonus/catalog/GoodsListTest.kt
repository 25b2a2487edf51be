package ru.melvilor.dmbonus.catalog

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

/** A category link opens the catalog's goods list (DeepLinkRouter -> CatalogNavigator.openCatalog) with the category's goods of the backend stand-in's seed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class GoodsListTest {

    @Test
    fun categoryLinkShowsTheCategorysGoods() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()

        // The list is read as a person scrolls it: what shows at the top, then at the end.
        val recycler = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        val texts = StartApp.texts(recycler).toMutableList()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        texts += StartApp.texts(recycler)
        assertTrue(texts.toString(), "Конструктор" in texts && "Мяч" in texts)
        // Goods of another category stay out of the list.
        assertFalse(texts.toString(), "Лежанка" in texts)
    }
}
