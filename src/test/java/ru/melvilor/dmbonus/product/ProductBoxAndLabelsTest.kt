package ru.melvilor.dmbonus.product

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Goods 1007 of the stand-in come in boxes of 6 and are rarely returned: "to cart" on it in a product card's shelf opens
 * the box sheet, whose chosen box goes to the cart; its card shows the rarely-returned label, whose tap opens the rare
 * returns sheet; its box block tells the box's discount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductBoxAndLabelsTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    @Test
    fun toCartInTheShelfOpensTheBoxSheetAndTheChosenBoxGoesToTheCart() {
        // The card of goods 1005 shows a shelf of the stand-in's recommendations, scrolled to the goods.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        val page = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        val card = (0 until page.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            page.scrollToPosition(position)
            StartApp.settle(200)
            views(page).filterIsInstance<RecyclerView>().filter { it !== page }.firstNotNullOfOrNull { shelf ->
                (0 until shelf.adapter!!.itemCount).firstNotNullOfOrNull { item ->
                    shelf.scrollToPosition(item)
                    StartApp.settle(100)
                    views(shelf).filterIsInstance<GoodItemView>().firstOrNull { "Консервы для собак" in StartApp.texts(it) }
                }
            }
        }
        assertNotNull("no shelf card of 1007", card)
        press(card!!.findViewById(R.id.good_item_add_to_cart_buy))

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(StartApp.texts(sheet).toString(), activity.getString(R.string.choose_box) in StartApp.texts(sheet))
        val picker = views(sheet).filterIsInstance<NumberPicker>().single()
        assertEquals(listOf(1, 6), picker.displayedValues.map { it.substringBefore(" шт.").toInt() })
        picker.value = 1
        press(sheet.findViewById(R.id.base_bottom_sheet_bottom_button))

        assertEquals(6, backend.state.carts[""]?.lines?.get("1007")?.quantity)
    }

    /** The card's box block tells the box's discount a piece (140 of 150) and its count. */
    @Test
    fun boxBlockShowsTheBoxDiscount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1007/")).setup().get()
        StartApp.settle()
        val page = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        val texts = (0 until page.adapter!!.itemCount).flatMap { position ->
            page.scrollToPosition(position)
            StartApp.settle(200)
            StartApp.texts(page)
        }

        assertTrue(texts.toString(), "Скидка 7% в коробке из 6 шт." in texts)
    }

    @Test
    fun rarelyReturnedLabelOpensTheRareReturnsSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1007/")).setup().get()
        StartApp.settle()
        val label = views(activity.findViewById(R.id.product_page_new_recycler)).filterIsInstance<LabelItemView>()
            .single { "Редко возвращают" in StartApp.texts(it) }
        label.performClick()
        StartApp.settle()

        val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.product11_rare_returns_title) in texts)
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
    }
}
