package ru.melvilor.dmbonus.receipts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth
import java.math.BigDecimal

/**
 * The profile's receipts row lists the receipt of the user's completed order, its row shows the receipt's title; a tap on
 * the row opens the receipt, whose prepaid block shows the discount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ReceiptsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun completedOrderReceiptOpensWithItsTotal() {
        signIn()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.receipts_electronic_receipts_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)

        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReceiptsListFragment>().single { it.isResumed }
        val receipts = list.adapter.items.filterIsInstance<ReceiptItem.State>()
        assertTrue(receipts.toString(), receipts.single().title.contains("1000000002"))
        val row = views(list.requireView()).filterIsInstance<ReceiptItemView>().single()
        assertTrue(StartApp.texts(row).toString(), receipts.single().title in StartApp.texts(row))
        row.performClick()
        StartApp.settle(3000)

        val cheque = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChequeFragment>().single { it.isResumed }
        val items = (views(cheque.requireView()).filterIsInstance<RecyclerView>().first().adapter as RecyclerAdapter).items
        val info = items.filterIsInstance<ChequeInfoBlockPrepaidItem.State>().single()
        assertEquals(0, BigDecimal("1990").compareTo(info.chequeInfoBlockPrepaid!!.totalDiscount))
        val block = views(cheque.requireView()).filterIsInstance<ChequeInfoBlockPrepaidItemView>().single()
        val discount = activity.getString(R.string.receipts_price_pattern, "1990.00")
        assertTrue(StartApp.texts(block).toString(), discount in StartApp.texts(block))
    }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        val background = views(topView()).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
