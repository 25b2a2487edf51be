package ru.melvilor.dmbonus.cabinet

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.bankcard.BankCardFragment
import ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.webviewpay.WebViewPayFragment
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The host with payment pages in the app's web view (WebViewPayment) on among the debug menu's local flag values. */
class WebViewPaymentHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.WebViewPayment.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * The profile's bank cards row lists the user's saved card (its last digits in the row); its delete button, once
 * confirmed, unbinds the card at the backend and the list no longer shows it. The screen's button offers the new
 * payment methods to bind; a card's binding is started at the backend and (with WebViewPayment on) its page opens
 * in the web payment page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BankCardsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend get() = (activity.application as HostApp).backend

    @Test
    fun savedCardShowsAndIsUnbound() {
        // The user's saved card, as the payment provider's binding would leave it at the backend.
        val user = backend.state.user("u-1")!!
        user.add("bankCards", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("bindingId", "bc-1")
                addProperty("maskedCard", "427600******4242")
                addProperty("paymentSystem", "visa")
            })
        })
        val screen = openBankCards()
        val cards = screen.adapter!!.items.filterIsInstance<CategoryItem.State>()
        assertEquals("bank card bc-1", cards.single().id)
        val row = views(screen.requireView()).filterIsInstance<CategoryItemView>().single()
        assertTrue(StartApp.texts(row).toString(), StartApp.texts(row).any { "4242" in it })

        views(row).filterIsInstance<ButtonIconItemView>().single().performClick()
        StartApp.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(3000)
        StartApp.settleUntil { screen.requireView().findViewById<RecyclerView>(R.id.cabinet_bank_cards_list).visibility == View.GONE && user.getAsJsonArray("bankCards").size() == 0 }

        assertEquals(0, user.getAsJsonArray("bankCards").size())
        // No binding is left: the list gives way to the empty state.
        assertTrue(screen.viewModel.requestState.value.toString(), screen.viewModel.requestState.value is RequestState.Empty)
        assertEquals(View.GONE, screen.requireView().findViewById<RecyclerView>(R.id.cabinet_bank_cards_list).visibility)
    }

    @Test
    @Config(application = WebViewPaymentHostApp::class)
    fun addButtonStartsTheChosenCardBinding() {
        val screen = openBankCards()
        tap(screen.requireView().findViewById<ButtonItemView>(R.id.cabinet_bank_cards_button))

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChooseNewPaymentBindingBottomSheet>().single { it.isResumed }
        val rows = views(sheet.requireView()).filterIsInstance<RadioItemView>()
        val card = activity.getString(R.string.cabinet_choose_payment_bindings_bankcard)
        assertTrue(rows.map { StartApp.texts(it) }.toString(), activity.getString(R.string.cabinet_choose_payment_bindings_quickpay) in rows.flatMap { StartApp.texts(it) })
        rows.single { card in StartApp.texts(it) }.performClick()
        StartApp.settle(500)
        tap(sheet.requireView().findViewById<ButtonItemView>(R.id.continue_button))

        // The card's binding order is started at the backend; the web payment page opens on the provider's page of it.
        assertEquals(1, backend.state.user("u-1")!!.getAsJsonArray("cardBindingOrders").size())
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is ChooseNewPaymentBindingBottomSheet && it.isResumed })
        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WebViewPayFragment>().single { it.isResumed }
        assertEquals("${backend.url}/payment/cards/binding/cb-1", shadowOf(page.requireView().findViewById<WebView>(R.id.fragment_webview_pay_webview)).lastLoadedUrl)
    }

    /** Signs in and opens the bank cards from the profile's row. */
    private fun openBankCards(): BankCardFragment {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.profile_my_bank_cards)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<BankCardFragment>().single { it.isResumed }
    }

    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
