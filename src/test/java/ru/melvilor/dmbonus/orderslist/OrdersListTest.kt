package ru.melvilor.dmbonus.orderslist

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelInstorePlusDeliveryBottomSheet
import ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InstorePlusOnboardingBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert.CancelOrderAlertFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet.OrderActionBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.OrderConfirmingCancellationBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions.OrderReturnConditionsBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet.PickupProlongationBottomSheet
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.ReasonOrderCancellationFragment
import ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo.SplashScreenInfoFragment
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsView
import ru.melvilor.dmbonus.orderslist.ui.OrdersItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth
import stubs.backend.checkout

/** The host with the order steps redesign (which brings the detail's return conditions) on among the debug menu's local flag values, as a tester sets it. */
class OrderStepsRedesignHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.OrderStepsRedesign.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with the order cancel promo (a confirming sheet before the cancel alert) on among the debug menu's local flag values. */
class CancelPromoHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.EnableCancelPromo.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with the bonus offered for keeping an order (asked before cancelling) on among the debug menu's local flag values. */
class CancelBonusHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.BonusWhenCancelOrderPopup.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with Instore+ on among the debug menu's local flag values. */
class InstorePlusHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.InstorePlus.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with pickup and instore in one day (a group's orders prolonged together) on among the debug menu's local flag values. */
class PickupInOneDayHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.PickupInstoreInOneDay.key, true)
            .commit()
        super.onCreate()
    }
}

/** The profile's "my orders" row lists the signed-in user's seeded order, tapping it opens the order's detail, the detail cancels it and opens its return conditions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class OrdersListTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun seededOrderIsListed() {
        val detail = openOrder()
        val texts = StartApp.texts(detail)
        assertTrue(texts.toString(), "1000000001" in texts.joinToString(""))
        assertTrue(texts.toString(), activity.getString(R.string.order_status_in_processing) in texts)
        // The goods stand below the header: scroll the detail's list down to them.
        scrollTo(detail) { views(detail).filterIsInstance<GoodsShortItemView>().firstOrNull() }
            .findViewById<View>(UiR.id.btn_courier_variants_goods_short_expand).performClick()
        StartApp.settle(1000)
        val goods = views(detail).filterIsInstance<GoodsPreviewItemView>().flatMap { StartApp.texts(it) }
        assertTrue(StartApp.texts(detail).toString(), "Конструктор" in goods)
    }

    /** The detail's cancel button, the alert's cancel, a reason and its button: the stand-in holds the order cancelled, the detail and the list show it. */
    @Test
    fun activeOrderIsCancelled() {
        val detail = openOrder()
        val cancel = activity.getString(R.string.cancel_order)
        tapText(scrollTo(detail) { views(detail).lastOrNull { it.isClickable && cancel in StartApp.texts(it) } }, cancel)
        tapText(shown<CancelOrderAlertFragment>(), cancel)
        val reasons = shown<ReasonOrderCancellationFragment>()
        tapText(reasons, "Передумал")
        tapText(reasons, activity.getString(R.string.reason_order_cancellation_button))
        StartApp.settle(3000)

        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        assertEquals("cancelled", order["status"].asString)
        assertEquals("Передумал", order["cancellationReason"].asString)
        val reloaded = shown<OrderDetailFragment>()
        val cancelled = activity.getString(R.string.order_status_cancalled)
        scrollTo(reloaded) { cancelled.takeIf { it in StartApp.texts(reloaded) } }

        // Back in the list, the order stands in the history tab as cancelled.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(2000)
        activity.findViewById<ViewPager2>(R.id.my_orders_view_pager).currentItem = 1
        StartApp.settle(2000)
        // The refilled list keeps the card it showed in place, and the cancelled order comes first, above it: scroll to the top.
        views(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown && it.id == R.id.cabinet_my_orders_recycler }.forEach { it.scrollToPosition(0) }
        StartApp.settle(1000)
        val card = views(activity.window.decorView).filterIsInstance<OrdersItemView>().single { it.isShown && "1000000001" in StartApp.texts(it).joinToString("") }
        assertTrue(StartApp.texts(card).toString(), cancelled in StartApp.texts(card))
    }

    /** An order cancelled unpaid keeps its last unpaid reason: its card in the history tab shows it cancelled, with no payment error under it. */
    @Test
    fun cancelledUnpaidOrdersCardShowsNoPaymentError() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000002" }
        order.addProperty("status", "cancelled")
        order.add("last_unpaid_reason", JsonParser.parseString("""{"type": "not_paid", "title": "Заказ не оплачен", "description": "Оплата не прошла"}"""))
        openOrdersList()
        activity.findViewById<ViewPager2>(R.id.my_orders_view_pager).currentItem = 1
        StartApp.settle(2000)
        val card = { views(activity.window.decorView).filterIsInstance<OrdersItemView>().singleOrNull { it.isShown && "1000000002" in StartApp.texts(it).joinToString("") } }
        StartApp.settleUntil { card() != null }

        val texts = StartApp.texts(card()!!)
        assertTrue(texts.toString(), activity.getString(R.string.order_status_cancalled) in texts)
        assertTrue(texts.toString(), texts.none { "Оплата не прошла" in it })
    }

    /** A pickup order's detail lists its point's return conditions; "more" opens the sheet with the stand-in's texts for them. */
    @Test
    @Config(application = OrderStepsRedesignHostApp::class)
    fun returnConditionsShowTheStandInsTexts() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("delivery", JsonParser.parseString(
            """{"method": "pickup_store", "pointOfService": {"id": "s-1", "time_open": {"hours": 9, "minutes": 0}, "time_close": {"hours": 21, "minutes": 0},
                "fitting_available": true, "partial_checkout_available": false, "return_available": true}}"""))
        val detail = openOrder()
        scrollTo(detail) { views(detail).filterIsInstance<OrderReturnConditionsView>().firstOrNull() }
            .findViewById<View>(R.id.orderReturnConditionsMoreButton).performClick()
        StartApp.settle(2000)

        val texts = StartApp.texts(shown<OrderReturnConditionsBottomSheet>())
        assertTrue(texts.toString(), listOf("Можно примерить", "Только полный выкуп", "Можно вернуть", "Товары можно вернуть при получении").all { it in texts })
    }

    /** An unpaid order delivered by Instore+: the detail's decline link, the sheet's yes; the stand-in's order offers Instore+ again. */
    @Test
    @Config(application = InstorePlusHostApp::class)
    fun instorePlusDeliveryIsDeclined() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("available_actions", JsonParser.parseString("""["cancel", "oms_decline_instore_plus"]"""))
        order.add("instore_plus", JsonParser.parseString("""{"is_instore_plus_active": true}"""))
        order.add("last_unpaid_reason", JsonParser.parseString("""{"type": "not_paid", "title": "Заказ не оплачен"}"""))
        val detail = openOrder()
        val decline = activity.getString(R.string.cancel_instoreplus_delivery)
        tapText(scrollTo(detail) { views(detail).lastOrNull { it.isShown && it.isClickable && decline in StartApp.texts(it) } }, decline)
        tapText(shown<CancelInstorePlusDeliveryBottomSheet>(), activity.getString(R.string.cancel_order_confirmation_yes))
        StartApp.settle(3000)
        StartApp.settleUntil { order["available_actions"].toString() == """["cancel","oms_instore_plus"]""" }

        assertEquals("""["cancel","oms_instore_plus"]""", order["available_actions"].toString())
        assertEquals(false, order.getAsJsonObject("instore_plus")["is_instore_plus_active"].asBoolean)
    }

    /** An order that offers Instore+ from its store: the detail's Instore+ button opens the map picker's Instore+ address choice. */
    @Test
    @Config(application = InstorePlusHostApp::class)
    fun instorePlusButtonOpensTheAddressChoice() {
        val texts = StartApp.texts(openInstorePlusAddressChoice())
        assertTrue(texts.toString(), activity.getString(R.string.instore_plus_choose_delivery_address_toolbar_title) in texts)
    }

    /** A returning user's saved address, inside the store's zone: the address choice's button (the address, then its details) makes it the cart's courier delivery at the stand-in. */
    @Test
    @Config(application = InstorePlusHostApp::class)
    fun instorePlusAddressBecomesTheCartsCourierDelivery() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("USER_ADDRESS",
            """{"city": "Москва", "street": "Тверская ул.", "house": "1", "geo_accuracy": 0, "city_code": "7700000000000", "iso": "RU-MOW", "lat": 55.7601, "lon": 37.6106}""").commit()
        val picker = openInstorePlusAddressChoice()
        repeat(2) {
            val button = picker.findViewById<ButtonItemView>(R.id.select_delivery_address_continue)
            tapText(button, StartApp.texts(button).first())
        }
        StartApp.settleUntil { (activity.application as HostApp).backend.state.carts.values.any { it.checkout.address != null } }

        val address = (activity.application as HostApp).backend.state.carts.values.mapNotNull { it.checkout.address }.single()
        assertTrue(address.toString(), "Тверская" in address.toString())
    }

    /** An order whose Instore+ delivery failed, with money to pay back: its detail opens the splash that says so. */
    @Test
    @Config(application = InstorePlusHostApp::class)
    fun failedInstorePlusDeliveryShowsTheSplash() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("instore_plus", JsonParser.parseString("""{"is_instore_plus_active": true, "is_delivery_failed": true}"""))
        openOrderCard()

        val splash = shown<SplashScreenInfoFragment>()
        assertTrue(StartApp.texts(splash).toString(), activity.getString(R.string.instore_plus_delivery_failed_refund_title) in StartApp.texts(splash))
    }

    /** The seeded order offers Instore+ delivery: its detail opens the Instore+ onboarding; closed by its button, the onboarding stays closed when the detail opens again. */
    @Test
    @Config(application = InstorePlusHostApp::class)
    fun instorePlusOnboardingOpensOnce() {
        openOrder()
        val sheets = fragments(activity.supportFragmentManager.fragments).filterIsInstance<InstorePlusOnboardingBottomSheet>()
        assertEquals(1, sheets.size)
        val onboarding = sheets.single().requireView()
        assertTrue(StartApp.texts(onboarding).toString(), activity.getString(R.string.instore_plus_onboarding_title) in StartApp.texts(onboarding))
        tapText(onboarding, activity.getString(R.string.instore_plus_onboarding_button_text))
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is InstorePlusOnboardingBottomSheet })

        // Back to the orders list, and the order's card again.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(2000)
        tapOrderCard()
        shown<OrderDetailFragment>()
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is InstorePlusOnboardingBottomSheet })
    }

    /** An unpaid order that may be paid upon receipt: the detail's link opens the order actions sheet for this order. */
    @Test
    fun payUponReceiptLinkOpensTheOrderActionsSheet() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("available_actions", JsonParser.parseString("""["cancel", "pay_upon_receipt"]"""))
        order.add("last_unpaid_reason", JsonParser.parseString("""{"type": "not_paid", "title": "Заказ не оплачен"}"""))
        val detail = openOrder()
        scrollTo(detail) { detail.findViewById<View>(R.id.order_management_buttons_pay_upon_receipt_new)?.takeIf { it.isShown } }.performClick()
        StartApp.settle(2000)

        val texts = StartApp.texts(shown<OrderActionBottomSheet>())
        assertTrue(texts.toString(), activity.getString(R.string.order_action_pay_upon_button_text) in texts && "1000000001" in texts.joinToString(""))
    }

    /** With the cancel promo on, the detail's cancel asks first in the confirming sheet; its cancel goes on to the cancel alert. */
    @Test
    @Config(application = CancelPromoHostApp::class)
    fun cancelAsksInTheConfirmingSheetFirst() {
        val detail = openOrder()
        val cancel = activity.getString(R.string.cancel_order)
        tapText(scrollTo(detail) { views(detail).lastOrNull { it.isClickable && cancel in StartApp.texts(it) } }, cancel)
        val sheet = shown<OrderConfirmingCancellationBottomSheet>()
        assertTrue(StartApp.texts(sheet).toString(), activity.getString(R.string.order_action_confirming_cancellation_title) in StartApp.texts(sheet))
        tapText(sheet, activity.getString(R.string.order_action_confirming_cancellation_text_cancel_button))
        shown<CancelOrderAlertFragment>()
    }

    /** The seeded order, picked up at store 101, offers Instore+: its detail's Instore+ button; returns the map picker's view. */
    private fun openInstorePlusAddressChoice(): View {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("delivery", JsonParser.parseString("""{"method": "pickup_store", "pointOfService": {"id": "101", "region": "RU-MOW", "lat": 55.7575, "lon": 37.613}}"""))
        val detail = openOrder()
        val button = activity.getString(R.string.order_instore_plus_delivery_button_title)
        scrollTo(detail) { views(detail).filterIsInstance<NotificationItemView>().firstOrNull { it.isShown && button in StartApp.texts(it) } }
            .findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle(3000)
        return shown<SelectDeliveryFragment>()
    }

    /** With the bonus for keeping an order on, the detail's cancel offers the order's bonus; "don't cancel" takes it and the order stays. */
    @Test
    @Config(application = CancelBonusHostApp::class)
    fun cancelOffersTheBonusForKeepingTheOrder() {
        val order = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.add("cancellationPromo", JsonParser.parseString("""{"available": true, "amountPercent": 10}"""))
        val detail = openOrder()
        val cancel = activity.getString(R.string.cancel_order)
        // With this flag the detail's cancel is a ButtonItem.
        tapText(scrollTo(detail) { views(detail).lastOrNull { it is ButtonItemView && cancel in StartApp.texts(it) } }, cancel)
        val offer = shown<CancelConfirmationFragment>()
        val offered = activity.getString(R.string.cancel_bonus_info_title, "10")
        val list = views(offer).filterIsInstance<RecyclerView>().single()
        assertTrue((0 until list.adapter!!.itemCount).any { position -> list.scrollToPosition(position); StartApp.settle(100); StartApp.texts(list).any { offered in it } })
        tapText(offer, activity.getString(R.string.cancel_bonus_info_dont_cancel_button))

        assertEquals(true, order.getAsJsonObject("cancellationPromo")["confirmed"]?.asBoolean)
        assertEquals("new", order["status"].asString)
    }

    /** Both orders of the user, open in one group and stored till the same day: the detail's prolongation opens the group's sheet listing both; its button prolongs them at the stand-in. */
    @Test
    @Config(application = PickupInOneDayHostApp::class)
    fun groupPickupIsProlongedFromTheSheet() {
        val orders = (activity.application as HostApp).backend.state.list("orders").map { it.asJsonObject }.filter { it["userId"].asString == "u-1" }
        orders.forEach { order ->
            order.addProperty("status", "new")
            order.addProperty("group_guid", "grp-1")
            order.add("prolongation", JsonParser.parseString("""{"count": 0, "max_count": 2, "actual": true, "instore_storage_date": "2026-12-20"}"""))
        }
        val detail = openOrder()
        val prolong = activity.getString(R.string.order_instore_plus_prolongation_title)
        scrollTo(detail) { views(detail).filterIsInstance<NotificationItemView>().firstOrNull { it.isShown && prolong in StartApp.texts(it) } }
            .findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle(3000)
        val sheet = shown<PickupProlongationBottomSheet>()
        val texts = StartApp.texts(sheet).joinToString(" ")
        assertTrue(texts, "1000000001" in texts && "1000000002" in texts)
        tapText(sheet, activity.getString(R.string.alternative_delivery_prolongation_order_button))
        StartApp.settle(3000)
        StartApp.settleUntil { orders.map { it.getAsJsonObject("prolongation")["count"].asInt } == listOf(1, 1) }

        assertEquals(listOf(1, 1), orders.map { it.getAsJsonObject("prolongation")["count"].asInt })
    }

    /** The list holds the signed-in user's orders only: the seed's active order of another user (1000000003) is not among them. */
    @Test
    fun anotherUsersOrderIsNotListed() {
        openOrdersList()
        val cards = views(activity.window.decorView).filterIsInstance<OrdersItemView>().filter { it.isShown }.map { StartApp.texts(it).joinToString("") }
        assertTrue(cards.toString(), cards.any { "1000000001" in it })
        assertTrue(StartApp.texts(activity.window.decorView).toString(), "1000000003" !in StartApp.texts(activity.window.decorView).joinToString(""))
    }

    /** Signs in, opens "my orders" from the profile and taps the seeded active order's card; returns the detail's view. */
    private fun openOrder(): View {
        openOrderCard()
        return shown<OrderDetailFragment>()
    }

    private fun openOrderCard() {
        openOrdersList()
        tapOrderCard()
    }

    /** Signs in and opens "my orders" from the profile. */
    private fun openOrdersList() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.my_orders)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
    }

    /** Taps the seeded active order's card in the orders list. */
    private fun tapOrderCard() {
        val card = views(activity.window.decorView).filterIsInstance<OrdersItemView>()
            .firstOrNull { view -> view.isShown && "1000000001" in StartApp.texts(view).joinToString("") }
        assertTrue(StartApp.texts(activity.window.decorView).toString(), card != null)

        // Tapping the card opens its detail: the number, the status and, the goods list expanded, the goods.
        card!!.performClick()
        StartApp.settle(3000)
    }

    private inline fun <reified F : Fragment> shown(): View =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().single().requireView()

    /** Scrolls the detail's list item by item until [find] sees its view. */
    private fun <T> scrollTo(detail: View, find: () -> T?): T {
        val list = views(detail).filterIsInstance<RecyclerView>().first()
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            find()
        }
    }

    /** Touches the innermost clickable view (a button's background) under [root] that shows [text]. */
    private fun tapText(root: View, text: String) {
        val view = views(root).lastOrNull { (it.isClickable || it is ButtonItemView) && text in StartApp.texts(it) }
            ?.let { if (it is ButtonItemView) it.getChildAt(0) else it } ?: error("No $text in ${StartApp.texts(root)}")
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
