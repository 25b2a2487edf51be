package ru.melvilor.dmbonus.catalog

import android.view.View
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
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * A goods list's availability button opens the shops filter; a shop chosen there and shown narrows the list to the
 * goods that shop holds in stock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ShopFilterTest {

    @Test
    fun shopChosenInTheShopsFilterNarrowsTheGoodsList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/dog-food/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        StartApp.settleUntil { views(list).any { it is GoodItemView && it.isShown } }
        val all = goods(list)
        assertTrue(all.toString(), "Сухой корм 2 кг" in all)

        list.scrollToPosition(0)
        StartApp.settle(200)
        views(list).first { it.id == R.id.goods_filter_by_availability && it.isShown }.performClick()
        StartApp.settle()
        StartApp.settleUntil { views(activity.findViewById(R.id.shops_filter_list)).any { it is StoreFilterItemView && "Магазин на Тверской" in StartApp.texts(it).toString() } }

        // The shops filter lists the shops holding the goods; the one on Tverskaya is chosen.
        val shops = activity.findViewById<RecyclerView>(R.id.shops_filter_list)
        val shop = views(shops).filterIsInstance<StoreFilterItemView>().first { "Магазин на Тверской" in StartApp.texts(it).toString() }
        shop.findViewById<View>(R.id.shop_filter_action).performClick()
        StartApp.settle()
        activity.findViewById<View>(R.id.shops_filter_buttons).findViewById<View>(R.id.goods_filter_show).performClick()
        StartApp.settle()
        StartApp.settleUntil { goods(activity.findViewById(R.id.catalog_goods_list_recycler)).let { "Консервы для собак" in it && "Сухой корм 2 кг" !in it } }

        val narrowed = goods(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(narrowed.toString(), "Консервы для собак" in narrowed)
        assertFalse(narrowed.toString(), "Сухой корм 2 кг" in narrowed)
    }

    /** The texts of the list's goods cards as a person scrolls it: at the top, then at the end. */
    private fun goods(recycler: RecyclerView): List<String> {
        fun cards() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<GoodItemView>().flatMap { StartApp.texts(it) }
        val texts = cards().toMutableList()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        return texts + cards()
    }
}
