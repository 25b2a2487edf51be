/*
 * Each test signs in, scrolls the cabinet's RecyclerView until the electronic receipts
 * CategoryItemView is bound, opens it, and takes the single resumed ReceiptsListFragment. From
 * there a test either opens the receipt as the backend serves it, or first replaces the GET
 * /v2/cheques/{id} route with a fixed answer. That answer is an error, a bonus card with a
 * three-decimal balance, or a cashbox block, and only then is the receipt row clicked. Values are
 * checked both in the adapter's item states and in the texts of the rendered views, so a value
 * that is right in the state but shown with the wrong format still fails.
 */
package ru.melvilor.dmbonus.receipts

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.melvilor.recycli.adapters.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeFragment
import ru.melvilor.dmbonus.receipts.presentation.list.ReceiptsListFragment
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth
import java.math.BigDecimal
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views

/**
 * The profile's receipts row lists the receipt of the user's completed order, its row shows the receipt's title; a tap on
 * the row opens the receipt, whose prepaid block shows the discount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ReceiptsTest {

    /**
     * The activity is built while each test instance is constructed, so every test method starts
     * with a fresh activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun completedOrderReceiptOpensWithItsTotal() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        // The row's title is resolved from resources, so the search follows the app's current
        // string.
        val title = activity.getString(R.string.receipts_electronic_receipts_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            // Each newly scrolled position gets 100 to bind before its children are searched;
            // firstNotNullOf throws if no position shows the receipts row.
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)

        // Several ReceiptsListFragment instances may be in the tree; single { it.isResumed } takes
        // the one on top and fails unless exactly one is resumed.
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReceiptsListFragment>().single { it.isResumed }
        // Only ReceiptItem.State entries count, so other row types in the adapter are ignored;
        // single() below requires exactly one receipt.
        val receipts = list.adapter.items.filterIsInstance<ReceiptItem.State>()
        // The order number 1000000002 must appear inside the receipt's title.
        assertTrue(receipts.toString(), receipts.single().title.contains("1000000002"))
        val row = views(list.requireView()).filterIsInstance<ReceiptItemView>().single()
        // The rendered row must show the same title that its state holds.
        assertTrue(StartApp.texts(row).toString(), receipts.single().title in StartApp.texts(row))
        row.performClick()
        StartApp.settle(3000)

        val cheque = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChequeFragment>().single { it.isResumed }
        // The cheque screen's blocks are read from its first RecyclerView, whose adapter is cast
        // to RecyclerAdapter to reach the item states.
        val items = (views(cheque.requireView()).filterIsInstance<RecyclerView>().first().adapter as RecyclerAdapter).items
        val info = items.filterIsInstance<ChequeInfoBlockPrepaidItem.State>().single()
        // compareTo is used because BigDecimal.equals also compares scale, so 1990 and 1990.00
        // would be unequal; a result of 0 means the values are equal.
        assertEquals(0, BigDecimal("1990").compareTo(info.chequeInfoBlockPrepaid!!.totalDiscount))
        val block = views(cheque.requireView()).filterIsInstance<ChequeInfoBlockPrepaidItemView>().single()
        // The expected text is receipts_price_pattern filled with "1990.00", so the block must
        // show the discount with two decimals.
        val discount = activity.getString(R.string.receipts_price_pattern, "1990.00")
        assertTrue(StartApp.texts(block).toString(), discount in StartApp.texts(block))
    }

    /** A receipt that the stand-in fails to serve closes its screen back to the list (with the general error), not the app. */
    @Test
    fun receiptThatFailsToLoadClosesItsScreen() {
        // The way to the list is the same as in the first test: sign in, scroll to the receipts
        // row, click it.
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.receipts_electronic_receipts_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReceiptsListFragment>().single { it.isResumed }
        // The only receipt's id builds the route path, so only that cheque's request is replaced.
        val id = list.adapter.items.filterIsInstance<ReceiptItem.State>().single().receiptId
        (activity.application as HostApp).backend.route("GET", "/v2/cheques/$id") { StoreBackend.error(500, "Unavailable") }
        // The click comes after the route is replaced, so the cheque request gets the 500 answer.
        views(list.requireView()).filterIsInstance<ReceiptItemView>().single().performClick()
        StartApp.settle(3000)

        // This passes only if the list is resumed again and no ChequeFragment is resumed. The
        // message dumps every text in the window, which shows any error that was displayed.
        assertTrue(StartApp.texts(activity.window.decorView).toString(), list.isResumed && fragments(activity.supportFragmentManager.fragments).none { it is ChequeFragment && it.isResumed })
    }

    /** A bonus card's balance with three decimals shows rounded to two, not a crash of the receipt's screen. */
    @Test
    fun bonusCardBalanceWithThreeDecimalsShowsRounded() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.receipts_electronic_receipts_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReceiptsListFragment>().single { it.isResumed }
        val id = list.adapter.items.filterIsInstance<ReceiptItem.State>().single().receiptId
        (activity.application as HostApp).backend.route("GET", "/v2/cheques/$id") {
            // The answer has chequeType 2, an empty customization list and a loyaltyBalance of
            // 350.125. The assertion expects "350.13", so the third decimal must round half up;
            // half-even rounding would give 350.12.
            StoreBackend.Answer(200, JsonParser.parseString("""{"cheque": {"id": $id, "chequeType": 2, "bonusCardInformation": {"bonusCard": "2000000000017", "loyaltyBalance": 350.125}}, "customization": []}"""))
        }
        views(list.requireView()).filterIsInstance<ReceiptItemView>().single().performClick()
        StartApp.settle(3000)

        val cheque = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChequeFragment>().single { it.isResumed }
        val block = views(cheque.requireView()).filterIsInstance<BonusCardInformationItemView>().single()
        // The block's texts must contain the rounded balance.
        assertTrue(StartApp.texts(block).toString(), "350.13" in StartApp.texts(block))
    }

    /** A cashbox receipt's total header shows the receipt's total amount, not its discount. */
    @Test
    fun cashboxReceiptHeaderShowsItsTotalAmount() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.receipts_electronic_receipts_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReceiptsListFragment>().single { it.isResumed }
        val id = list.adapter.items.filterIsInstance<ReceiptItem.State>().single().receiptId
        (activity.application as HostApp).backend.route("GET", "/v2/cheques/$id") {
            // totalAmount 1500 and totalDiscount 100 differ, so the header check below shows which
            // of the two the header takes.
            StoreBackend.Answer(200, JsonParser.parseString("""{"cheque": {"id": $id, "chequeType": 0, "chequeInfoBlockCashbox": {"totalAmount": 1500, "totalDiscount": 100}}, "customization": []}"""))
        }
        views(list.requireView()).filterIsInstance<ReceiptItemView>().single().performClick()
        StartApp.settle(3000)

        val cheque = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChequeFragment>().single { it.isResumed }
        val block = views(cheque.requireView()).filterIsInstance<ChequeInfoBlockCashboxItemView>().single()
        // The header TextView must equal receipts_price_pattern filled with "1500.00", the total
        // with two decimals. Showing the discount instead would give "100.00" and fail.
        assertEquals(activity.getString(R.string.receipts_price_pattern, "1500.00"), block.findViewById<TextView>(R.id.tv_total_amount_header_text).text.toString())
    }
}
