/*
 * Turns order-detail navigation requests into NavigationHost.navigate calls, each pairing one
 * action id registered by OrderDetailNavGraph with a Bundle of arguments. Every one of the ten
 * registered action ids is used by exactly one method here. Arguments travel only under string
 * keys, so each key must match the one the destination reads. Typed argument objects go under
 * KEY_ARGS through bundleOf, and plain values are put one by one.
 */
package ru.melvilor.dmbonus.orderdetail.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.analytics.Analytics.OrderListSource
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderReturnConditionsDialogArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.orderdetailapi.nav.model.SplashScreenInfoState
import ru.melvilor.dmbonus.zoo.R

/**
 * Keeps no state besides the host, so each method is a single navigate call with no ordering
 * between them.
 */
class OrderDetailNavigatorImpl(
    private val navigator: NavigationHost,
) : OrderDetailNavigator {

    /**
     * Opens the confirming-cancellation bottom sheet, while showCancelOrderConfirm below opens the
     * cancel-order alert with the same argument type and key.
     */
    override fun showCancelOrderAlert(args: CancelOrderAlertArgs) {
        navigator.navigate(
            actionId = R.id.action_global_confirming_cancellation_order_bottom_sheet,
            bundle = bundleOf("KEY_ARGS" to args)
        )
    }

    /**
     * The transport is stored with putParcelable, and the provider string and cancellable flag are
     * fixed constants, not inputs.
     */
    override fun showOrderTransport(transport: OrderTransport) {
        navigator
            .navigate(
                actionId = R.id.action_order_native_pay_dialog,
                bundle = Bundle().apply {
                    putString("PAYMENT_PROVIDER_KEY", "google")
                    putParcelable("ORDER_TRANSPORT_KEY", transport)
                    putBoolean("IS_CANCELLABLE_KEY", true)
                }
            )
    }

    /**
     * bundleOf picks the put method from the value's runtime type and throws
     * IllegalArgumentException for a type a Bundle cannot hold.
     */
    override fun showCancelOrderConfirm(args: CancelOrderAlertArgs) {
        navigator.navigate(
            actionId = R.id.action_global_cancel_order_alert,
            bundle = bundleOf("KEY_ARGS" to args)
        )
    }

    /**
     * Opens the pickup prolongation bottom sheet; the three strings go under separate keys and are
     * not checked for null or empty here.
     */
    override fun showOrderMessage(groupGuid: String, guid: String, date: String) {
        navigator.navigate(
            actionId = R.id.action_global_express_pickup_in_one_day_prolongation_bottom_sheet,
            bundle = Bundle().apply {
                putString("PROLONGATION_GROUP_GUID", groupGuid)
                putString("PROLONGATION_GUID", guid)
                putString("PROLONGATION_DATE", date)
            }
        )
    }

    /**
     * Opens the cancellation-reasons screen rather than changing any order state itself.
     */
    override fun setOrderCancelable(guid: String, returnProductsToCart: Boolean) {
        navigator.navigate(
            actionId = R.id.action_global_cancellation_reasons,
            bundle = Bundle().apply {
                putString("ORDER_GUID_KEY", guid)
                putBoolean("IS_NEED_RETURN_PRODUCTS_TO_CART", returnProductsToCart)
            }
        )
    }

    /**
     * Uses its own key, SPLASH_SCREEN_INFO_STATE, rather than KEY_ARGS.
     */
    override fun showSplashScreen(state: SplashScreenInfoState) {
        navigator.navigate(
            actionId = R.id.action_global_splash_screen_info,
            bundle = bundleOf("SPLASH_SCREEN_INFO_STATE" to state)
        )
    }

    override fun showReturnConditions(args: OrderReturnConditionsDialogArgs) {
        navigator.navigate(
            actionId = R.id.action_order_return_conditions_dialog,
            bundle = bundleOf("KEY_ARGS" to args)
        )
    }

    /**
     * Opens the order actions bottom sheet, which is registered as a DialogType.
     */
    override fun showOrderActionDialog(args: OrderActionDialogArgs) {
        navigator.navigate(
            actionId = R.id.action_global_order_actions,
            bundle = bundleOf("KEY_ARGS" to args)
        )
    }

    /**
     * ORDER_ID_KEY is the same key string that openOrderScreen uses for the order id.
     */
    override fun openSurvey(
        orderId: String,
        orderSurvey: OrderSurvey
    ) {
        navigator.navigate(
            actionId = R.id.action_global_order_survey,
            bundle = Bundle().apply {
                putString("ORDER_ID_KEY", orderId)
                putParcelable("ORDER_SURVEY", orderSurvey)
            }
        )
    }

    /**
     * Only the source is always written; the other three arguments are optional keys. For example,
     * orderId "", orderGuid "abc" and unpaidOrdersCount 0 produce a bundle with the source,
     * ORDER_GUID_KEY "abc" and UNPAID_ORDERS_COUNT 0, but no ORDER_ID_KEY.
     */
    override fun openOrderScreen(
        from: OrderListSource,
        orderId: String?,
        orderGuid: String?,
        unpaidOrdersCount: Int?
    ) {
        navigator.navigate(
            actionId = R.id.action_global_orders,
            bundle = Bundle().apply {
                putString("ORDER_VIEW_FROM_KEY", from.value)
                // A null or empty id is left out entirely, so the receiver sees the key absent
                // rather than an empty string.
                if(!orderId.isNullOrEmpty()) {
                    putString("ORDER_ID_KEY", orderId)
                }
                if(!orderGuid.isNullOrEmpty()) {
                    putString("ORDER_GUID_KEY", orderGuid)
                }
                // Only null is skipped; a count of zero is still written.
                unpaidOrdersCount?.let {
                    putInt("UNPAID_ORDERS_COUNT", unpaidOrdersCount)
                }
            }
        )
    }

}
