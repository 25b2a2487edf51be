/*
 * A Robolectric test that signs user u-1 into the stub store backend, walks the profile tab to the
 * quick-pay binding, and checks the bank selection screen. The session map, the cookie store and
 * the logged-in flag are all set before the activity is built at the start, so its first screens
 * load as u-1. The test then reads its expected values from the same backend state: the bank rows'
 * order and the qrId of the binding order the flow created. Finally it checks that a tapped bank's
 * intent carries that qrId.
 */
package ru.melvilor.dmbonus.checkout

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding.ChooseNewPaymentBindingBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment.BankSelectionPaymentFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * Binding a quick-pay (SBP) account from the profile's bank cards: the binding's QR link opens the bank selection,
 * which lists the SBP members' banks from their service; a bank's row opens that bank's app with the link made for
 * this QR code, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BankSelectionTest {

    @Test
    fun quickPayBindingListsTheBanksAndABankOpensItsApp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The backend maps session "s-sbp" to u-1; the cookie below carries the same value, so the
        // app's requests resolve to that user.
        app.backend.state.sessions["s-sbp"] = "u-1"
        // Path "/" and version 0 make a plain cookie that matches every path of the backend's URL.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-sbp").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // Profile -> bank cards -> add -> quick pay -> continue.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.profile_my_bank_cards)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            // Each position is scrolled to so its row gets bound; the first position whose views
            // include the bank-cards title yields the row, and firstNotNullOf throws if no
            // position does.
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle()
        // The kit button is driven through the tap helper, because performClick on the button
        // itself would not reach its click handler.
        tap(activity.findViewById(R.id.cabinet_bank_cards_button))
        // single with isResumed fails if no binding sheet, or more than one, is resumed.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ChooseNewPaymentBindingBottomSheet>().single { it.isResumed }
        val quickPay = activity.getString(R.string.cabinet_choose_payment_bindings_quickpay)
        views(sheet.requireView()).filterIsInstance<RadioItemView>().single { quickPay in StartApp.texts(it) }.performClick()
        StartApp.settle(500)
        tap(sheet.requireView().findViewById(R.id.continue_button))

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BankSelectionPaymentFragment>().single { it.isResumed }
        // single fails unless continuing created exactly one quick-pay binding order for u-1.
        val qrId = app.backend.state.user("u-1")!!.getAsJsonArray("quickPayBindingOrders").single().asJsonObject["qrId"].asString
        val rows = views(screen.requireView()).filterIsInstance<CategoryItemView>()
        assertEquals(listOf("Банк Северный", "Лесной банк", "Банк Полярный"), rows.map { StartApp.texts(it).first() })

        rows.single { "Лесной банк" in StartApp.texts(it) }.performClick()
        StartApp.settle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("bank100000000002://sbp/$qrId", started.dataString)
        // Opening the bank's app must also close the selection screen.
        assertEquals(false, screen.isResumed)
    }

    private fun tap(button: ButtonItemView) {
        // The first child is the button's background, which takes the touch. DOWN and UP share one
        // downTime, are 10 ms apart and land at (1, 1), inside the view.
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
    }
}
