package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo.CheckoutDonationInfoFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog.GoodsListDialogBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet.NewStoreConfirmationBottomSheet
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.PickupIntervalsFragment
import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/**
 * The checkout's sheets, each reached from the checkout as CheckoutTest reaches it (the cart tab, its paying button):
 * the donation block's info, the cart error when the cart was emptied meanwhile, the nearer store's hint and the list of
 * goods that can't be delivered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CheckoutSheetsTest {

    private val app = RuntimeEnvironment.getApplication() as HostApp

    /** With card payment chosen the donation block shows; its "about" opens the donation info sheet. */
    @Test
    fun donationBlockOpensItsInfo() {
        val activity = openCheckout("101")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val card = activity.getString(R.string.choose_online_payment_bank_card)
        repeat(10) { if (card !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        generateSequence(views(list).first { it is TextView && it.text.toString() == card }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()
        repeat(10) { if (views(list).none { it is BasketDonationView }) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        views(list).filterIsInstance<BasketDonationView>().first().findViewById<View>(R.id.basket_donation_about).performClick()
        StartApp.settle()

        val info = shown<CheckoutDonationInfoFragment>(activity)
        assertTrue(StartApp.texts(info).toString(), activity.getString(R.string.basket_donation_dialog_title) in StartApp.texts(info))
    }

    /** The cart emptied on another device: choosing a pickup time is refused (EMPTY_CART) and the cart error shows. */
    @Test
    fun emptiedCartShowsTheCartError() {
        val activity = openCheckout("101")
        val label = activity.getString(R.string.choose_courier_delivery_interval_title)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(10) { if (label !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        generateSequence(views(list).first { it is TextView && it.text.toString() == label }) { it.parent as? View }
            .firstNotNullOf { views(it).firstOrNull(View::hasOnClickListeners) }.performClick()
        StartApp.settle()
        app.backend.state.carts["s-sheets"]!!.lines.clear()
        val sheet = shown<PickupIntervalsFragment>(activity)
        val times = sheet.findViewById<RecyclerView>(R.id.pickup_intervals_list)
        views(times.getChildAt(1)).first(View::hasOnClickListeners).performClick()
        StartApp.settle(500)
        press(sheet.findViewById(R.id.base_bottom_sheet_bottom_container))
        StartApp.settle()

        val error = shown<CartErrorFragment>(activity)
        assertTrue(StartApp.texts(error).toString(), activity.getString(R.string.cart_critical_error_title) in StartApp.texts(error))
    }

    /** The Конструктор sold out at the chosen shop meanwhile: after choosing a time the hint offers the nearest shop with all the goods; choosing it moves the pickup there. */
    @Test
    fun nearerStoreWithAllTheGoodsIsOffered() {
        val activity = openCheckout("101", "p-2")
        app.backend.state.list("products").map { it.asJsonObject }.first { it["id"].asString == "p-1" }.getAsJsonObject("stock").addProperty("101", 0)
        chooseFirstPickupTime(activity)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val title = activity.getString(R.string.shop_variant_checkout_nearest_shop_black_title)
        repeat(10) { if (title !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        views(list).filterIsInstance<NotificationItemView>().first { title in StartApp.texts(it) }
            .findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle()

        val sheet = shown<NewStoreConfirmationBottomSheet>(activity)
        assertTrue(StartApp.texts(sheet).toString(), StartApp.texts(sheet).any { "Магазин на Невском" in it })
        press(views(sheet).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.new_store_selection_select_another_store) in StartApp.texts(it) })
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.carts["s-sheets"]!!.checkout.pickupStore == "103" }
        assertEquals("103", app.backend.state.carts["s-sheets"]!!.checkout.pickupStore)
    }

    /** The Мяч sold out at the chosen shop meanwhile: after choosing a time, the checkout's block of goods that can't be delivered opens the list of them. */
    @Test
    fun goodsThatCantBeDeliveredAreListed() {
        val activity = openCheckout("101", "p-2")
        app.backend.state.list("products").map { it.asJsonObject }.first { it["id"].asString == "p-2" }.getAsJsonObject("stock").addProperty("101", 0)
        chooseFirstPickupTime(activity)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The goods' block, not the one of the minimum sum (the delivery is not available with goods missing).
        val minimum = activity.getString(R.string.deivery_minimum_not_reached_text)
        fun goodsBlock() = views(list).filterIsInstance<UnavailableDeliveryView>().firstOrNull { minimum !in StartApp.texts(it) }
        repeat(10) { if (goodsBlock() == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        goodsBlock()!!.findViewById<View>(R.id.unavailable_delivery_click).performClick()
        StartApp.settle()

        val dialog = shown<GoodsListDialogBottomSheet>(activity)
        assertTrue(StartApp.texts(dialog).toString(), "Мяч" in StartApp.texts(dialog))
        assertTrue(StartApp.texts(dialog).toString(), "Конструктор" !in StartApp.texts(dialog))
    }

    /** The pickup time row opens the intervals sheet; its first time is chosen. */
    private fun chooseFirstPickupTime(activity: MainActivity) {
        val label = activity.getString(R.string.choose_courier_delivery_interval_title)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(10) { if (label !in StartApp.texts(list)) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        generateSequence(views(list).first { it is TextView && it.text.toString() == label }) { it.parent as? View }
            .firstNotNullOf { views(it).firstOrNull(View::hasOnClickListeners) }.performClick()
        StartApp.settle()
        val sheet = shown<PickupIntervalsFragment>(activity)
        val times = sheet.findViewById<RecyclerView>(R.id.pickup_intervals_list)
        views(times.getChildAt(1)).first(View::hasOnClickListeners).performClick()
        StartApp.settle(500)
        press(sheet.findViewById(R.id.base_bottom_sheet_bottom_container))
        StartApp.settle()
    }

    /** Signed in as u-1 with one Конструктор (and one of each of [more]) to pick up at [store] tomorrow: the cart tab, then its paying button. */
    private fun openCheckout(store: String, vararg more: String): MainActivity {
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-sheets"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-sheets").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-sheets"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1); more.forEach { lines[it] = BasketCart.Line(1) }; checkout.pickupStore = store; checkout.date = LocalDate.now().plusDays(1).toString() }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        press(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()
        return activity
    }

    /** A button of the kit takes its click from a touch on its background view. */
    private fun press(button: View) {
        val background = views(button).first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    private inline fun <reified F : Fragment> shown(activity: MainActivity): View =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().single().requireView()
}
