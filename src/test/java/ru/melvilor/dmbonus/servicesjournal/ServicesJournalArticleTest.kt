/*
 * Each test starts from a link to product 15, opens a journal chapter row and then an article row
 * by exact text, and checks texts across the activity's window. The filter test opens a tag's
 * sheet, ticks a value, and presses the show button in the latest dialog. The cart test presses a
 * product card's buy button and waits until the backend's cart holds the goods. press sends a down
 * and up pair. rowWith finds a row of a given view type that holds a TextView with the exact text.
 */
package ru.melvilor.dmbonus.servicesjournal

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalarticle.ServicesJournalArticleItemView
import ru.melvilor.dmbonus.servicesjournal.ui.journalchapter.ServiceProductItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemViewLegacy
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views

/**
 * An article of a journal chapter opens from the article list and shows its header and its content blocks from the
 * backend; a value chosen in its filter sheet leaves the blocks of that value; a product block's goods go to the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesJournalArticleTest {

    /**
     * Each click is followed by a settle, because the next row to click only exists once the
     * previous navigation has finished.
     */
    private fun openArticle(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/15")).setup().get()
        StartApp.settle()
        rowWith<ServiceProductItemView>(activity.window.decorView, "Уход за котёнком").performClick()
        StartApp.settle()
        rowWith<ServicesJournalArticleItemView>(activity.window.decorView, "Как кормить котёнка").performClick()
        StartApp.settle()
        return activity
    }

    @Test
    fun articleRowOpensTheArticle() {
        val activity = openArticle()

        val texts = StartApp.texts(activity.window.decorView)
        // The header text and two content block texts must all be present together.
        assertTrue(texts.toString(), texts.containsAll(listOf("Питание по возрасту", "До месяца котёнок пьёт только молоко матери.", "Кормлений в день")))
    }

    @Test
    fun filterValueLeavesItsBlocks() {
        val activity = openArticle()
        rowWith<TagItemViewLegacy>(activity.window.decorView, "Возраст").performClick()
        StartApp.settle()
        // The filter sheet is taken as the latest dialog Robolectric recorded, so it must be the
        // last dialog opened before this line.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        rowWith<CheckBoxItemView>(sheet, "Старше месяца").performClick()
        StartApp.settle()
        // The show button is matched by its label's prefix, and the press goes to its
        // button_background_custom view.
        press(views(sheet).filterIsInstance<ButtonItemView>().first { button -> StartApp.texts(button).any { it.startsWith("Показать") } }
            .findViewById(R.id.button_background_custom))
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView)
        // The block of the ticked value stays visible.
        assertTrue(texts.toString(), texts.contains("Котёнок переходит на влажный корм."))
        // The block of the other value must be gone after filtering.
        assertFalse(texts.toString(), texts.contains("До месяца котёнок пьёт только молоко матери."))
    }

    @Test
    fun productBlockPutsItsGoodsInTheCart() {
        val activity = openArticle()
        val card = rowWith<ServicesContentProductCardItemView>(activity.window.decorView, "Когтеточка")
        assertTrue(StartApp.texts(card).toString(), StartApp.texts(card).contains("Пригодится котёнку"))

        // The press goes to the buy button's background view inside the card.
        press(card.findViewById<View>(R.id.services_content_product_card_item_view_buy).findViewById(R.id.button_background_custom))
        StartApp.settle()
        // Adding to the cart ends on the backend, so the test waits until one unit of goods 1005
        // shows in the cart state before asserting.
        StartApp.settleUntil { (RuntimeEnvironment.getApplication() as ServicesHostApp).backend.state.carts[""]?.lines?.get("1005")?.quantity == 1 }

        assertEquals(1, (RuntimeEnvironment.getApplication() as ServicesHostApp).backend.state.carts[""]?.lines?.get("1005")?.quantity)
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        // Down and up share one timestamp, so the pair reads as an instant tap.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { button.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
    }

    /**
     * Matches a TextView's exact text anywhere inside the row; first throws if no row of type T
     * has it.
     */
    private inline fun <reified T : View> rowWith(root: View, text: String): T =
        views(root).filterIsInstance<T>().first { row -> views(row).any { (it as? TextView)?.text?.toString() == text } }
}
