package ru.melvilor.dmbonus.bonus

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationFragment
import ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInputFragment
import ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarContentLayout
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.auth

/** The older bonus screens that the navigator opens: changing a bonus card's phone, confirming an order's bonus write-off, the promo code input, the blocked card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class OlderBonusScreensTest {

    /**
     * Built per test instance, so each test gets its own activity and application.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
    private val app = activity.application as HostApp
    /**
     * A getter, so the navigator is fetched from the provider on each use rather than held.
     */
    private val nav: Navigator get() = (app.generatedComponent() as AppComponentImpl).navigationProvider.get()

    @Test
    fun changingTheCardsPhoneConfirmsTheNewPhoneBySmsAndGivesItToTheCard() {
        StartApp.settle(1000)
        nav.openEnterNewPhone("2000 0000 0001 7")
        // The action button is ready only once some view inside it has a click listener. The click
        // is then sent to that inner view.
        StartApp.settleUntil { input().inputText.isShown && views(top().requireView().findViewById<BigButtItemView>(R.id.bonus_card_change_phone_action_button)).any { it.hasOnClickListeners() } }
        input().inputText.setText("9990000002")
        views(top().requireView().findViewById<BigButtItemView>(R.id.bonus_card_change_phone_action_button)).first { it.hasOnClickListeners() }.performClick()
        // The code screen is a second instance of the same fragment, so the test waits for two
        // resumed instances. From here on, top() returns the code screen.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardChangePhoneFragment>().count { it.isResumed } == 2 && input().inputText.isShown }

        StartApp.settleUntil { "79990000002" in app.backend.state.auth.sentCodes }
        input().inputText.setText(app.backend.state.auth.sentCodes.getValue("79990000002"))
        StartApp.settle(2000)
        // The new phone must end up on u-1's card in the backend state.
        StartApp.settleUntil { app.backend.state.user("u-1")!!.getAsJsonObject("card")["phone"].asString == "79990000002" }
        assertEquals("79990000002", app.backend.state.user("u-1")!!.getAsJsonObject("card")["phone"].asString)
    }

    /** The exchange-code push comes while the new phone's SMS code screen is open: the screen shows no error, and its code field stays empty (not the phone's digits). */
    @Test
    fun exchangeCodePushOnTheCodeScreenLeavesItsCodeEmpty() {
        StartApp.settle(1000)
        nav.openEnterNewPhone("2000 0000 0001 7")
        StartApp.settleUntil { input().inputText.isShown && views(top().requireView().findViewById<BigButtItemView>(R.id.bonus_card_change_phone_action_button)).any { it.hasOnClickListeners() } }
        input().inputText.setText("9990000002")
        views(top().requireView().findViewById<BigButtItemView>(R.id.bonus_card_change_phone_action_button)).first { it.hasOnClickListeners() }.performClick()
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardChangePhoneFragment>().count { it.isResumed } == 2 && input().inputText.isShown }
        // The code screen's field is captured before the push, so the later check reads this same
        // field.
        val code = input().inputText

        // The push as the app's push service passes it on (delivered here at once, on the main thread); then the SMS requests it starts are answered.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
            Intent("ru.melvilor.dmbonus.action.ACTION_EXCHANGE_CODE_PUSH_RECIEVED").putExtra("EXTRA__EXCHANGE_CODE", "1234")
        )
        StartApp.settle(2000)
        // Each phone screen's root view is searched, so a snackbar attached anywhere on those
        // windows is caught.
        val screens = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardChangePhoneFragment>().mapNotNull { it.view?.rootView }
        assertTrue(screens.flatMap { StartApp.texts(it) }.toString(), screens.flatMap { views(it) }.none { it is DmSnackbarContentLayout })
        // The field must still be empty after the push.
        assertEquals("", code.text.toString())
    }

    @Test
    fun theOrdersBonusWriteOffIsConfirmedByTheSmsCode() {
        StartApp.settle(1000)
        // The code the store sent to the user's phone when the order was placed.
        app.backend.state.auth.sentCodes["79990000001"] = "123456"
        // The order's code and the phone match the order and the sent code seeded in the backend
        // state.
        nav.openBonusConfirmation("1000000001", 117.0, "79990000001", PaymentType.values().first(), false, false, null)
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<BasketBonusConfirmationFragment>().single { it.isResumed }.requireView().findViewById<InputItemView>(R.id.bonus_confirmation_code).inputText.isShown }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BasketBonusConfirmationFragment>().single { it.isResumed }
        // The confirmation screen must show the phone the code was sent to.
        assertTrue(StartApp.texts(screen.requireView()).toString(), "79990000001" in StartApp.texts(screen.requireView()))

        screen.requireView().findViewById<InputItemView>(R.id.bonus_confirmation_code).inputText.setText("123456")
        StartApp.settle(2000)
        StartApp.settleUntil { app.backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }["bonusCardConfirmed"]?.asBoolean == true }
        assertEquals(true, app.backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }["bonusCardConfirmed"]?.asBoolean)
    }

    @Test
    fun thePromoCodeInputAppliesTheCodeToTheCart() {
        // A cart with one line for p-1 is seeded before the screen opens, so there is a cart for
        // the promo code to apply to.
        app.backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1) }
        StartApp.settle(1000)
        nav.openPromocodeInput("promo")
        // The wait goes on until the input is shown and the apply button has a click listener
        // inside it.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromocodeInputFragment>().single { it.isResumed }.requireView().let { it.findViewById<InputItemView>(R.id.basket_promo_code_input).inputText.isShown && views(it.findViewById<BigButtItemView>(R.id.basket_promo_code_apply)).any { v -> v.hasOnClickListeners() } } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromocodeInputFragment>().single { it.isResumed }
        sheet.requireView().findViewById<InputItemView>(R.id.basket_promo_code_input).inputText.setText("WELCOME10")
        views(sheet.requireView().findViewById<BigButtItemView>(R.id.basket_promo_code_apply)).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(2000)
        // The cart's promocodes must be exactly ["WELCOME10"], so the code is applied once and
        // nothing else is added.
        StartApp.settleUntil { app.backend.state.carts[""]!!.promocodes == listOf("WELCOME10") }
        assertEquals(listOf("WELCOME10"), app.backend.state.carts[""]!!.promocodes)
    }

    @Test
    fun theBlockedCardsExitSignsOutAndClosesTheScreen() {
        val component = app.generatedComponent() as AppComponentImpl
        // The session is marked as logged in first, so the exit has a signed-in state to clear.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        StartApp.settle(1000)
        nav.openCardBlocked()
        StartApp.settleUntil { activity.findViewById<View>(R.id.btn_exit).isShown }
        // navController may be null, in which case the comparison fails rather than throwing.
        assertEquals(R.id.card_blocked_fragment, activity.navController?.currentDestination?.id)
        activity.findViewById<View>(R.id.btn_exit).performClick()
        StartApp.settle(1000)
        // Both conditions are awaited together: the user is no longer authorised, and the blocked
        // card screen is no longer the current destination.
        StartApp.settleUntil { !component.authStateRepositoryProvider.get().isAuthorized() && activity.navController?.currentDestination?.id != R.id.card_blocked_fragment }
        assertEquals(false, component.authStateRepositoryProvider.get().isAuthorized())
        assertTrue(activity.navController?.currentDestination?.id != R.id.card_blocked_fragment)
    }

    /**
     * When the phone and code screens are stacked, the last resumed instance is the one on top.
     */
    private fun top(): Fragment = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardChangePhoneFragment>().last { it.isResumed }

    private fun input(): InputItemView = top().requireView().findViewById(R.id.bonus_card_change_phone_input)
}
