/*
 * Declares the navigation and dialog actions an order detail screen can request, and leaves how
 * each one is shown to the implementation. Dialog and screen arguments travel as the Parcelable
 * models in the model package, while message and survey calls take plain values.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderReturnConditionsDialogArgs
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.orderdetailapi.nav.model.SplashScreenInfoState

interface OrderDetailNavigator {
    fun showCancelOrderAlert(args: CancelOrderAlertArgs)

    fun showOrderTransport(orderTransport: OrderTransport)

    fun showCancelOrderConfirm(args: CancelOrderAlertArgs)

    fun showOrderMessage(title: String, message: String, buttonTitle: String)

    fun setOrderCancelable(orderGuid: String, isCancelable: Boolean)

    fun showSplashScreen(info: SplashScreenInfoState)

    fun showReturnConditions(args: OrderReturnConditionsDialogArgs)

    fun showOrderActionDialog(args: OrderActionDialogArgs)

    /**
     * Only the source is required; the code, GUID and year default to null, so callers pass
     * whichever identifiers they have.
     */
    fun openOrderScreen(source: Analytics.OrderListSource, orderCode: String? = null, orderGUID: String? = null, year: Int? = null)

    fun openSurvey(orderGuid: String, survey: OrderSurvey)
}
