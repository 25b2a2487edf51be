/*
 * Robolectric test of the brand filter sheet on the goods list, under FiltersHostApp. It opens the
 * toys category by link, taps the "Бренд" chip, picks a brand in the dialog the chip opens,
 * presses the sheet's apply button, and compares the goods texts before and after. goods and
 * clickText are local helpers, and every action ends with a settle so the checks see the updated
 * list.
 */
package ru.melvilor.dmbonus.filters2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/** A goods list's brand chip opens the sheet of that one filter; a brand chosen there and applied narrows the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiltersHostApp::class)
class FilterOneTest {

    @Test
    fun brandChosenInTheBrandSheetNarrowsTheGoodsList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        // goods runs twice here, once for the message and once for the check, and each run leaves
        // the list scrolled to its end.
        assertTrue(goods(list).toString(), "Мяч" in goods(list))

        // goods left the list at its end, so the test scrolls back to the top. That brings the
        // chip back into view, and clickText only matches views that are shown.
        list.scrollToPosition(0)
        StartApp.settle(200)
        clickText(activity.window.decorView, "Бренд")
        // getLatestDialog returns the dialog shown most recently, here the brand sheet. Its
        // window's decor view is the root searched for the brand.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        clickText(sheet, "Кубики")
        // The apply button is pressed as in the other filter tests: a down and an up 10 ms apart,
        // sent to the first child of the first shown ButtonItemView.
        val apply = views(sheet.findViewById(R.id.filter_second_one_fragment_button)).filterIsInstance<ButtonItemView>().first { it.isShown }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        apply.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        apply.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        val narrowed = goods(activity.findViewById(R.id.catalog_goods_list_recycler))
        assertTrue(narrowed.toString(), "Конструктор" in narrowed)
        assertFalse(narrowed.toString(), "Мяч" in narrowed)
    }

    /** The texts of the list's goods cards as a person scrolls it: at the top, then at the end. */
    private fun goods(recycler: RecyclerView): List<String> {
        // Reads only the children the RecyclerView has attached, so cards laid out at neither the
        // top nor the end are never seen.
        fun cards() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<GoodItemView>().flatMap { StartApp.texts(it) }
        val texts = cards().toMutableList()
        // Scrolling to the last position lays out the end of the list. The top texts were read
        // first, so cards visible in both views appear twice, which the "in" checks do not mind.
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        return texts + cards()
    }

    /** Taps the shown text and lets the screen settle. */
    private fun clickText(root: View, text: String) {
        (views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } ?: error("$text not in ${StartApp.texts(root)}"))
            .let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        // The settle after each click lets the screen react before the next search. clickText
        // climbs from the matching text to the nearest ancestor that has a click listener, and if
        // no shown text matches it fails with every text under the root.
        StartApp.settle()
    }
}
