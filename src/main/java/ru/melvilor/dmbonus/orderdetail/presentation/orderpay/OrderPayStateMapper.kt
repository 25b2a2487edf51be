/*
 * Maps a loaded Order to the totals block for the pay screen. As a side effect, it stores on
 * OrderPayViewModel the amount to pay and whether every card payment of the chosen provider has
 * ended. The result is typed Any, but it is the value of mapOrderTotals, which the view model
 * casts to a list of recycler items.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTotalsMapper
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Маппер, превращающий [Order] в состояние блока итогов для экрана оплаты.
 * Попутно обновляет во [OrderPayViewModel] сумму к оплате и признак завершённых оплат картой.
 */
class OrderPayStateMapper(private val viewModel: OrderPayViewModel) : Function<Order, Any> {
    override fun apply(order: Order): Any {

        // For a group order, only toPayGroup is taken, with no fallback. Otherwise toPayOnline is
        // used, or total when toPayOnline is null.
        val toPayAmount = if (order.isGroupOrder) order.costs?.toPayGroup else order.costs?.toPayOnline ?: order.costs?.total

        viewModel.price = toPayAmount?.let { Price(it.value, it.currency) }

        // Only card payments of the view model's paymentProvider count, and a null payments list
        // becomes empty.
        val availablePayments = order.payments?.filter {
            OrderPaymentMethodMapper.isCard(it.method) &&
                    it.provider == viewModel.paymentProvider
        } ?: listOf()

        // && binds tighter than ||, so a payment counts as ended when its status is neither
        // Unknown nor InProcess, or when its provider reports FAILED. For example, an InProcess
        // payment with FAILED provider status counts as ended. An empty list gives false.
        viewModel.paymentsFinished =
            availablePayments.isNotEmpty() && availablePayments.all { it.status != PaymentStatus.Unknown && it.status != PaymentStatus.InProcess || it.providerStatus == PaymentProviderStatus.FAILED }

        return viewModel.totalItemStateMapper.mapOrderTotals(DpRectPresets.presetRect008, order, OrderTotalsMapper.TotalFeatureParams(viewModel.serviceFeeFlag.value))

    }
}
