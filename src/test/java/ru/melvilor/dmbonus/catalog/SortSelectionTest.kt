package ru.melvilor.dmbonus.catalog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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
import ru.melvilor.dmbonus.zoo.R

/** The goods list's sort button opens the sort sheet; "cheap first" chosen there puts the category's goods in price order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SortSelectionTest {

    @Test
    fun cheapFirstOrdersTheGoodsByPrice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        StartApp.settleUntil { goods(list).size == 2 }
        assertEquals(listOf("Конструктор", "Мяч"), goods(list))

        // The list's sort control names the current sort.
        list.scrollToPosition(0)
        StartApp.settle(200)
        clickText(list, activity.getString(R.string.goods_sort_popularity))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.goods_sort_cheap_first))
        StartApp.settleUntil { goods(activity.findViewById(R.id.catalog_goods_list_recycler)) == listOf("Мяч", "Конструктор") }

        assertEquals(listOf("Мяч", "Конструктор"), goods(activity.findViewById(R.id.catalog_goods_list_recycler)))
    }

    /** The names of the list's goods cards in the order they show as a person scrolls the list from its top to its end. */
    private fun goods(recycler: RecyclerView): List<String> {
        fun cards() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<GoodItemView>()
            .mapNotNull { card -> StartApp.texts(card).firstOrNull { it == "Конструктор" || it == "Мяч" } }
        recycler.scrollToPosition(0)
        StartApp.settle(200)
        val names = cards().toMutableList()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        return (names + cards()).distinct()
    }

    /** Taps the shown text and lets the screen settle. */
    private fun clickText(root: View, text: String) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        StartApp.settle()
    }
}
