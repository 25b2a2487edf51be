package ru.melvilor.dmbonus.countselection

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.countselection.presentation.CountSelectionFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart

/** On the card of goods in the cart, the cart counter's number opens the quantity sheet; the count chosen there is what the stand-in's cart then holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CountSelectionTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    @Test
    fun countChosenInTheSheetGoesToTheCart() {
        backend.state.carts[""] = BasketCart().apply { lines["1005"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        activity.findViewById<RecyclerView>(R.id.product_page_new_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartApp.settle(500)
        val panel = activity.findViewById<View>(R.id.product_page_product_to_basket)

        // The goods are in the cart, so the card's panel shows their count; tapping it opens the sheet.
        panel.findViewById<View>(R.id.uikit_counter_item_view_text).performClick()
        StartApp.settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val picker = sheet.findViewById<NumberPicker>(R.id.count_selection_button_picker)
        // The sheet offers 1 up to the 3 in stock.
        assertEquals(listOf("1", "2", "3"), picker.displayedValues.toList())
        picker.value = 1
        touch(sheet.findViewById<View>(R.id.count_selection_button).findViewById(R.id.button_background_custom))
        StartApp.settle()
        StartApp.settleUntil { backend.state.carts[""]?.lines?.get("1005")?.quantity == 2 }

        assertEquals(2, backend.state.carts[""]?.lines?.get("1005")?.quantity)
    }

    /**
     * The last ones sell while the card is open: the sheet, asking the stand-in anew, finds none in stock and offers
     * no count (an empty picker, not a crash); its button leaves the cart as it was.
     */
    @Test
    fun sheetForGoodsSoldOutMeanwhileOffersNoCount() {
        backend.state.carts[""] = BasketCart().apply { lines["1005"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        activity.findViewById<RecyclerView>(R.id.product_page_new_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartApp.settle(500)
        backend.state.list("products").map { it.asJsonObject }.single { it["id"].asString == "1005" }.getAsJsonObject("stock").addProperty("101", 0)

        activity.findViewById<View>(R.id.product_page_product_to_basket).findViewById<View>(R.id.uikit_counter_item_view_text).performClick()
        StartApp.settle()
        val fragment = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<CountSelectionFragment>().single()
        StartApp.settleUntil { fragment.viewModel.optionsState.value != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val picker = sheet.findViewById<NumberPicker>(R.id.count_selection_button_picker)
        assertEquals(emptyList<Any>(), fragment.viewModel.optionsState.value!!.options)
        assertEquals(0, picker.maxValue)
        assertNull(picker.displayedValues)
        touch(sheet.findViewById<View>(R.id.count_selection_button).findViewById(R.id.button_background_custom))
        StartApp.settle()

        assertEquals(1, backend.state.carts[""]?.lines?.get("1005")?.quantity)
    }

    /** The app's buttons take their click from a touch on their background. */
    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
    }
}
