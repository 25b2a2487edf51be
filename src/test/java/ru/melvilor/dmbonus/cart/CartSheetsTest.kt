/*
 * Robolectric tests that drive MainActivity against the app's test backend and check the sheets
 * opened from the cart tab, plus the bonus widget behind a feature flag. Each test seeds
 * backend.state, builds the activity, switches the bottom navigation to the basket, and then finds
 * views or resumed fragments. It clicks or taps them, calls StartApp.settle or settleUntil, and
 * asserts on the backend's cart or on the shown texts. The shared activity field is set only by
 * openCartTab or signedInCartBonusBlock, so a test calls one of them first. openCartTab opens a
 * signed-out cart with two lines. signedInCartBonusBlock signs in user u-1, fills a one-line cart
 * under that user's session and scrolls to the bonus block.
 */
package ru.melvilor.dmbonus.cart

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basket.presentation.BonusCantWriteAllDialog
import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView
import ru.melvilor.dmbonus.cartdeleteproducts.presentation.CartDeleteProductsFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryBottomSheet
import ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardDialogFragment
import ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewExperement
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.auth

/** The host with the accrue-or-write-off bonus widget on among the debug menu's local flag values, as a tester sets it. */
class AccrueOrWriteOffHostApp : HostApp() {
    /**
     * The flags are written with commit(), which is synchronous, and before super.onCreate(), so
     * they are already stored when the host's own start-up runs.
     */
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.NewBonusWidget.key, true)
            .commit()
        super.onCreate()
    }
}

/** The sheets the cart tab opens: deleting the selected goods, the high free express threshold, why not all bonuses can be written off, choosing the bonus card; the accrue-or-write-off bonus widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CartSheetsTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
    /**
     * Set by openCartTab or signedInCartBonusBlock; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    private fun openCartTab(): RecyclerView {
        // The cart is seeded before the activity is built, so the first load already sees two
        // lines: p-1 with a count of 2 and p-2 with a count of 1.
        backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(2); lines["p-2"] = BasketCart.Line(1) }
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        return cartTab()
    }

    private fun cartTab(): RecyclerView {
        // Selecting the item programmatically switches the tab the same way a tap would. The
        // recycler is looked up only after settling, because the basket screen's views exist only
        // once the switch has gone through.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        return activity.findViewById(R.id.basket_list_recycler)
    }

    @Test
    fun deletingTheSelectedGoodsTakesThemOutOfTheStandInsCart() {
        val list = openCartTab()
        // Unselect the ball: only the construction set stays selected.
        views(list).filterIsInstance<ProductCartItemView>().first { StartApp.texts(it).any { text -> "Мяч" in text } }
            .findViewById<View>(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_postpone_container).performClick()
        StartApp.settle()
        // The click only starts the postpone; the loop waits until the backend records p-2 as
        // postponed, and the next line asserts it.
        StartApp.settleUntil { backend.state.carts[""]?.lines?.get("p-2")?.postponed == true }
        assertEquals(true, backend.state.carts[""]?.lines?.get("p-2")?.postponed)

        // The delete button is driven by a touch pair through tap, not by performClick.
        tap(views(list).filterIsInstance<CartPostponeAllItemView>().single().findViewById(R.id.delete_button))
        StartApp.settle()
        // single with isResumed throws unless exactly one resumed delete sheet exists, so a second
        // stacked copy would also fail the test.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<CartDeleteProductsFragment>().single { it.isResumed }
        // The touch goes to the ButtonItemView's first child, not to the item itself.
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>()
            .first { activity.getString(R.string.cart_delete_products_delete_button) in StartApp.texts(it) }.getChildAt(0))
        StartApp.settle()

        val lines = backend.state.carts[""]!!.lines
        // p-1, which stayed selected, must be gone, and the postponed p-2 must remain. The lines
        // map is the failure message.
        assertTrue(lines.toString(), "p-1" !in lines && "p-2" in lines)
    }

    @Test
    fun highExpressThresholdNoticeOpensItsSheet() {
        openCartTab()
        // The goods cost 4370, below the stand-in's free express threshold of 5000.
        val notice = views(activity.window.decorView).filterIsInstance<android.widget.TextView>()
            .single { it.isShown && "Порог бесплатной доставки теперь" in it.text }
        // The notice text view may not hold the click listener itself, so this walks up through
        // its parents to the first one that does. If none has a listener, the walk ends at the
        // first parent that is not a View and first() throws.
        generateSequence(notice as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<HighThresholdDeliveryBottomSheet>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), activity.getString(R.string.free_delivery_high_threshold_title) in texts)
        // Only the digits are compared, so grouping spaces and the currency sign do not matter: "5
        // 000 ₽" filters to "5000".
        assertTrue(texts.toString(), texts.any { it.startsWith("Бесплатная доставка от") && it.filter(Char::isDigit) == "5000" })
    }

    @Test
    fun cantWriteAllBonusesLabelOpensItsExplanation() {
        // A ball alone: bonuses may pay 30% of its 390, less than the card's 350.
        val bonus = signedInCartBonusBlock<BasketBonusItemViewNew>()
        // Inside the label, the first descendant with a click listener is clicked, in tree order.
        views(bonus.findViewById(ru.melvilor.dmbonus.ui.R.id.basket_bonus_cant_all_write_view)).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCantWriteAllDialog>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        // On a list of texts, in compares whole entries, so each string must be a complete shown
        // text and not a fragment of one.
        assertTrue(texts.toString(), "Почему нельзя списать все бонусы" in texts && "Бонусами можно оплатить не больше 30% суммы заказа" in texts)
    }

    @Test
    @Config(application = AccrueOrWriteOffHostApp::class)
    fun accrueOrWriteOffWidgetShowsWhenTheCartsBonusStrategyIsOn() {
        // The section is changed before signedInCartBonusBlock builds the activity, so the first
        // cart load carries bonusStrategyEnabled.
        backend.state.section("cartBonus").addProperty("bonusStrategyEnabled", true)
        val bonus = signedInCartBonusBlock<BasketBonusItemViewExperement>()

        val texts = StartApp.texts(bonus)
        // All three labels must appear somewhere in the widget's texts.
        assertTrue(texts.toString(), listOf("Бонусная карта", "Копить", "Списать").all { it in texts })
    }

    @Test
    fun choosingTheFamilyCardSwitchesTheStandInsCartToIt() {
        // The JSON adds one card with the family flag, 120 active bonuses and a different pan
        // beside the user's main card.
        val bonus = signedInCartBonusBlock<BasketBonusItemViewNew>("""{"cftId": 1002, "pan": "2000000000025", "cardState": "active", "flags": ["family"], "balance": {"active": 120.0, "inactive": 0.0}}""")
        bonus.findViewById<View>(ru.melvilor.dmbonus.ui.R.id.basket_bonus_selected_another_card).performClick()
        StartApp.settle()
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SelectBonusCardDialogFragment>().single { it.isResumed }
        val rows = views(sheet.requireView()).filterIsInstance<SelectBonusCardListItemView>()
        // Two rows are expected: the main card and the one added through otherCard.
        assertEquals(2, rows.size)

        rows.single { activity.getString(R.string.select_bonus_card_card_item_family_title) in StartApp.texts(it) }.performClick()
        StartApp.settle()
        // Waits for both conditions together: no resumed card sheet remains, and the session's
        // cart has switched to FAMILY.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).none { it is SelectBonusCardDialogFragment && it.isResumed } && backend.state.carts[session()]?.cardType == "FAMILY" }

        assertEquals("FAMILY", backend.state.carts[session()]?.cardType)
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is SelectBonusCardDialogFragment && it.isResumed })
    }

    /** With the main card alone there is no other card to choose: the bonus block offers none. */
    @Test
    fun mainCardAloneOffersNoOtherCard() {
        val bonus = signedInCartBonusBlock<BasketBonusItemViewNew>()

        // The view must still exist in the block, or findViewById yields null and isShown throws.
        // Only its shown state is checked.
        assertFalse(bonus.findViewById<View>(ru.melvilor.dmbonus.ui.R.id.basket_bonus_selected_another_card).isShown)
    }

    /** The signed-in user's cart with a ball, and its bonus block; the user has [otherCard] besides the main card. */
    private inline fun <reified V : View> signedInCartBonusBlock(otherCard: String? = null): V {
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        // The card is parsed and stored as a one-element "otherCards" array on u-1 before signIn
        // runs. The !! throws if the backend has no user u-1.
        otherCard?.let { backend.state.user("u-1")!!.add("otherCards", JsonArray().apply { add(JsonParser.parseString(it)) }) }
        signIn(activity)
        // The cart is keyed by the session that signIn created, so it can only be seeded after
        // signing in.
        backend.state.carts[session()] = BasketCart().apply { lines["p-2"] = BasketCart.Line(1) }
        val list = cartTab()
        // A RecyclerView binds only rows near the screen, so every adapter position is scrolled to
        // in turn. The first shown view of type V is returned. If no position yields one,
        // firstNotNullOf throws NoSuchElementException.
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(200)
            views(list).filterIsInstance<V>().firstOrNull { it.isShown }
        }
    }

    /**
     * The key of the first session mapped to u-1. It throws NoSuchElementException when there is
     * none, and with several such sessions the map's iteration order decides which one is used.
     */
    private fun session(): String = backend.state.sessions.entries.first { it.value == "u-1" }.key

    /**
     * A DOWN at (1, 1) followed 10 ms later by an UP at the same point, both with no meta state,
     * sent straight to the view, so it goes through the view's touch handling.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
