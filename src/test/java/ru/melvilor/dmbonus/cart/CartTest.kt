/*
 * Robolectric tests of the cart tab for a signed-out user, run against the app's test backend.
 * Each test seeds the backend's cart before building MainActivity and switches the bottom
 * navigation to the basket. It then clicks or types into the list's rows and checks either the
 * shown texts or the backend's cart after it settles. Rows below the screen are reached by
 * scrolling position by position, because the RecyclerView binds only the visible ones. The
 * digital cheques test runs under its own host class.
 */
package ru.melvilor.dmbonus.cart

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBannerView
import ru.melvilor.dmbonus.cabinet.DigitalChequesHostApp
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView
import ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart

/** The cart tab shows the goods the stand-in's cart holds, with their total, and changes their counts there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CartTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    private fun openCartTab(): RecyclerView {
        // p-1 with a count of 2 and p-2 with a count of 1. The total and count assertions below
        // depend on these numbers.
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(2); lines["p-2"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        return activity.findViewById(R.id.basket_list_recycler)
    }

    @Test
    fun cartTabShowsTheGoodsOfTheCartAndTheirTotal() {
        val list = openCartTab()
        // Texts are gathered once at the top and again after scrolling to the last row, because
        // rows that are not shown are not bound. The copy keeps the first batch.
        val texts = StartApp.texts(list).toMutableList()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(500)
        texts += StartApp.texts(list)

        // Each check is a substring match, so a product title that carries extra words still
        // passes.
        assertTrue(texts.toString(), texts.any { "Конструктор" in it } && texts.any { "Мяч" in it })
        // The total of the stand-in's prices: 2 x 1990 + 390.
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit) == "4370" })
        // The stand-in's cart carries no weight: the totals show no weight line, not "Вес: null".
        assertTrue(texts.toString(), texts.none { "null" in it })
    }

    @Test
    fun plusButtonRaisesTheCountInTheStandInsCart() {
        val list = openCartTab()
        // Only the currently attached children are searched, so the Конструктор card must be
        // visible right after the tab opens. The first matching card is used.
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it is ProductCartItemView && StartApp.texts(it).any { text -> "Конструктор" in text } }

        card.findViewById<android.view.View>(R.id.uikit_counter_item_view_plus).performClick()
        StartApp.settle()
        // One tap on plus takes p-1 from 2 to 3, and the loop waits for the backend to record the
        // change.
        StartApp.settleUntil { backend.state.carts[""]?.lines?.get("p-1")?.quantity == 3 }

        assertEquals(3, backend.state.carts[""]?.lines?.get("p-1")?.quantity)
    }

    @Test
    fun deletingTheLastGoodsShowsTheEmptyCart() {
        // A single line is seeded, so deleting it leaves the cart with no goods.
        backend.state.carts[""] = BasketCart().apply { lines["p-2"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.basket_list_recycler)
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it is ProductCartItemView }

        card.findViewById<android.view.View>(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_delete).performClick()
        StartApp.settle()
        // The wait ends when the progress/error view is shown, which is the view later checked for
        // the empty-cart text.
        StartApp.settleUntil { activity.findViewById<android.view.View>(R.id.basket_list_progress_error).isShown }

        // The backend's lines must be empty, not just hidden in the UI. The map is the failure
        // message.
        assertTrue(backend.state.carts[""]!!.lines.toString(), backend.state.carts[""]!!.lines.isEmpty())
        val empty = activity.findViewById<android.view.View>(R.id.basket_list_progress_error)
        assertTrue(empty.isShown)
        assertTrue(StartApp.texts(empty).toString(), activity.getString(R.string.cart_empty_state) in StartApp.texts(empty))
    }

    @Test
    fun promocodeTypedInTheCartsFieldIsAppliedToTheStandInsCart() {
        val list = openCartTab()
        // The promo block is found by scrolling each position in turn; firstNotNullOf throws if no
        // position shows it.
        val block = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PromoCodesItemView>().firstOrNull()
        }
        val input = (block.findViewById<TextFieldItemView>(R.id.promo_codes_text_field)).input

        // The text is set, there is a pause of 500 ms, and then the field receives
        // IME_ACTION_DONE, which is what submits the code here.
        input.setText("WELCOME10")
        StartApp.settle(500)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartApp.settle()
        // Waits until the backend's cart holds exactly one code, WELCOME10.
        StartApp.settleUntil { backend.state.carts[""]?.promocodes == listOf("WELCOME10") }

        assertEquals(listOf("WELCOME10"), backend.state.carts[""]?.promocodes)
    }

    /** With digital cheques on, the cart's receipts banner sends a signed-out user to sign in on the way to the receipts' e-mail. */
    @Test
    @Config(application = DigitalChequesHostApp::class)
    fun digitalChequesBannerOpensTheSignIn() {
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(2) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.basket_list_recycler)
        val banner = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<DigitalChequesBannerView>().firstOrNull()
        }
        // The button is found inside the banner by its string resource, and the wait runs until
        // the sign-in destination is on top.
        StartApp.tapButton(activity, R.string.electro_check_banner_btn_text, banner)
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_entry_point) }

        // The nav controller's current destination must be the authorization entry point itself.
        assertEquals(R.id.global_authorization_entry_point, activity.navController?.currentDestination?.id)
    }

    /** A code the store does not have is refused: the stand-in's cart takes none, and the field says why (the refusal comes in a 200 answer's operationResultInfo.error). */
    @Test
    fun unknownPromocodeIsRefused() {
        val list = openCartTab()
        // A lambda, so every call searches the list again. After the refusal the rows may be
        // rebound, and a view found earlier could be stale.
        val promoBlock = {
            (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
                list.scrollToPosition(position)
                StartApp.settle(100)
                (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PromoCodesItemView>().firstOrNull()
            }
        }
        val input = (promoBlock().findViewById<TextFieldItemView>(R.id.promo_codes_text_field)).input

        input.setText("NOSUCHCODE")
        StartApp.settle(500)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartApp.settle()
        // The loop runs the whole search on each check until the block shows the not-found text.
        StartApp.settleUntil { list.context.getString(R.string.promo_code_not_found) in StartApp.texts(promoBlock()) }

        // Compared with an empty list, so the cart must exist and hold no codes. A missing cart
        // would give null and fail.
        assertEquals(emptyList<String>(), backend.state.carts[""]?.promocodes)
        val shown = promoBlock()
        assertTrue(StartApp.texts(shown).toString(), list.context.getString(R.string.promo_code_not_found) in StartApp.texts(shown))
    }
}
