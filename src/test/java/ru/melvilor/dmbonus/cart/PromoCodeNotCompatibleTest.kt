/*
 * Robolectric tests of entering a second promo code in the cart while one is already applied, run
 * against the app's test backend. Each test seeds the backend's cart, and one test also seeds its
 * promo code list. openCartsPromoField then builds MainActivity, opens the basket tab and scrolls
 * until the promo row is bound. The test types a code and submits it with IME_ACTION_DONE. It
 * asserts on the cart's promocodes list, in order, and on either the resumed conflict sheet or the
 * snackbar text.
 */
package ru.melvilor.dmbonus.cart

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basket.presentation.promocode.PromoCodeNotCompatibleBottomSheet
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.promocodes.PromoCodesItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart

/**
 * A code entered in the cart that does not combine with the applied one (the seed's PETS15 and WELCOME10) opens the
 * "promo codes don't combine" sheet; "apply anyway" applies it with force, and the one with the greater discount stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PromoCodeNotCompatibleTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    @Test
    fun secondCodeOpensTheSheetAndApplyAnywayReplacesTheFirst() {
        backend.state.carts[""] = BasketCart().apply {
            lines["p-1"] = BasketCart.Line(2)
            lines["p-2"] = BasketCart.Line(1)
            // WELCOME10 is already applied when the cart is first loaded, so PETS15 becomes the
            // second code.
            promocodes += "WELCOME10"
        }
        val (activity, input) = openCartsPromoField()

        input.setText("PETS15")
        // Unlike CartTest, no pause separates typing and submitting here.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartApp.settle()

        // Exactly one resumed conflict sheet must exist, or single throws.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromoCodeNotCompatibleBottomSheet>().single { it.isResumed }
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>()
            .first { activity.getString(R.string.promo_codes_accept_anyway) in StartApp.texts(it) }.getChildAt(0))
        StartApp.settle()
        // After apply-anyway the list must hold only PETS15; WELCOME10 has been replaced.
        StartApp.settleUntil { backend.state.carts[""]?.promocodes == listOf("PETS15") }

        assertEquals(listOf("PETS15"), backend.state.carts[""]?.promocodes)
    }

    /** A code that combines with the applied one is added beside it, and the snackbar says "applied", not "replaced". */
    @Test
    fun codeThatCombinesWithTheAppliedOneIsAddedBesideIt() {
        // SPRING5 is added with a 5% discount, no minimum sum and active set, so nothing in these
        // fields refuses it against a cart holding one p-1.
        backend.state.list("promocodes").add(JsonObject().apply {
            addProperty("code", "SPRING5"); addProperty("discountPercent", 5); addProperty("minSum", 0.0); addProperty("active", true)
        })
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(2); promocodes += "WELCOME10" }
        val (activity, input) = openCartsPromoField()

        input.setText("SPRING5")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The snackbar's text, caught while it is in the window (it leaves after 3 s).
        val snackbars = listOf(R.string.basket_promo_code_applied, R.string.basket_promo_code_replaced).map(activity::getString)
        var shown: String? = null
        // The text is caught inside the polling loop rather than after it, since the snackbar may
        // already be gone by the time the loop returns.
        StartApp.settleUntil {
            shown = views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it in snackbars }
            shown != null
        }

        // The order matters: the code applied first stays first and SPRING5 follows it.
        assertEquals(listOf("WELCOME10", "SPRING5"), backend.state.carts[""]?.promocodes)
        assertEquals(snackbars[0], shown)
    }

    /** The cart tab opened from the start, and the promo code field of its list. */
    private fun openCartsPromoField(): Pair<MainActivity, EditText> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.basket_list_recycler)
        // Each position is scrolled to and given 200 ms until a PromoCodesItemView is bound. Its
        // first EditText, in tree order, is taken as the field.
        val input = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(200)
            views(list).filterIsInstance<PromoCodesItemView>().firstOrNull()
        }.let { item -> views(item).filterIsInstance<EditText>().first() }
        return activity to input
    }

    /**
     * A DOWN and then, 10 ms later, an UP at (1, 1), sent straight to the given view.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
