package ru.melvilor.dmbonus.catalog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.rangebar.RangeBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.rangeitem.RangeItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * With the second filters off (the default), a goods list's filters button opens the filters sheet; a brand chosen
 * there, or a price range set there, and shown narrows the list to the matching goods.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class GoodsFilterTest {

    @Test
    fun brandChosenInTheFiltersSheetNarrowsTheGoodsList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        assertTrue(goods(list).toString(), "Мяч" in goods(list))

        list.scrollToPosition(0)
        StartApp.settle(200)
        // The header's filters button is an icon: the shown one of its two rows.
        views(list).first { (it.id == R.id.goods_filter_filter || it.id == R.id.goods_filter_filter2) && it.isShown }.performClick()
        StartApp.settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet shows a few rows at a time: it is scrolled down to the brand's row.
        val filters = sheet.findViewById<RecyclerView>(R.id.goods_filter_recycler)
        (0 until filters.adapter!!.itemCount).firstOrNull { position ->
            filters.scrollToPosition(position)
            StartApp.settle(100)
            views(sheet).any { it is TextView && it.isShown && it.text.toString() == "Кубики" }
        }
        clickText(sheet, "Кубики")
        sheet.findViewById<View>(R.id.goods_filter_show).performClick()
        StartApp.settle()
        StartApp.settleUntil { goods(activity.findViewById(R.id.catalog_goods_list_recycler)).let { "Конструктор" in it && "Мяч" !in it } }

        val narrowed = goods(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(narrowed.toString(), "Конструктор" in narrowed)
        assertFalse(narrowed.toString(), "Мяч" in narrowed)
    }

    @Test
    fun priceRangeSetInTheFiltersSheetNarrowsTheGoodsList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        val all = goods(list)
        assertTrue(all.toString(), "Конструктор" in all)

        list.scrollToPosition(0)
        StartApp.settle(200)
        views(list).first { (it.id == R.id.goods_filter_filter || it.id == R.id.goods_filter_filter2) && it.isShown }.performClick()
        StartApp.settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The price row shows the goods' price bounds (390 to 1990); the upper one is typed down to 1000.
        val range = views(sheet).filterIsInstance<RangeItemView>().first()
        range.endPriceView.findViewById<EditText>(UiR.id.price_range_label_title).setText("1000")
        StartApp.settle()
        sheet.findViewById<View>(R.id.goods_filter_show).performClick()
        StartApp.settle()
        StartApp.settleUntil { goods(activity.findViewById(R.id.catalog_goods_list_recycler)).let { "Мяч" in it && "Конструктор" !in it } }

        val narrowed = goods(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(narrowed.toString(), "Мяч" in narrowed)
        assertFalse(narrowed.toString(), "Конструктор" in narrowed)
    }

    @Test
    fun typedLowerPriceMovesItsThumbToThatPrice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        list.scrollToPosition(0)
        StartApp.settle(200)
        views(list).first { (it.id == R.id.goods_filter_filter || it.id == R.id.goods_filter_filter2) && it.isShown }.performClick()
        StartApp.settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        views(sheet).filterIsInstance<RangeItemView>().first().startPriceView.findViewById<EditText>(UiR.id.price_range_label_title).setText("1000")
        StartApp.settle()

        // The bar runs from 390 to 1990 in ticks of 16 (a hundredth of the range, rounded up): 1000 stands at tick 38 (998).
        val bar = views(views(sheet).filterIsInstance<RangeItemView>().first()).filterIsInstance<RangeBar>().single()
        assertEquals(38, bar.leftIndex)
    }

    /** The texts of the list's goods cards as a person scrolls it: at the top, then at the end. */
    private fun goods(recycler: RecyclerView): List<String> {
        fun cards() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<GoodItemView>().flatMap { StartApp.texts(it) }
        val texts = cards().toMutableList()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        return texts + cards()
    }

    /** Taps the shown text and lets the screen settle. */
    private fun clickText(root: View, text: String) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        StartApp.settle()
    }
}
