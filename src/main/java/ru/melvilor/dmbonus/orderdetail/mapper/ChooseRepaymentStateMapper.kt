/*
 * Builds the retry-payment screen state for an order: it derives the amount to pay and an optional
 * header title, wraps the payment click handler in a PaymentResumeCallback tied to the order, and
 * passes everything to buildRepaymentState on the injected PaymentButtonMapper. No mutable state
 * is kept, so each call depends only on its arguments and the resource provider.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.basket.api.buildRepaymentState
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ChooseRepaymentStateMapper(
    private val resManager: ResourceProvider,
    private val chooseRepaymentMapper: PaymentButtonMapper
) {

    fun createRepaymentState(
        order: Order?,
        paymentVariants: List<PaymentVariant>,
        repaidCount: Int,
        repaymentVariant: PaymentVariant?,
        onPaymentButtonClicked: (PaymentOrderInfoModel, Price, OrderPaymentTypeModel, PaymentResumeData?) -> Unit,
        onPaymentVariantClick: (PaymentVariant, String) -> Unit,
        isLoading: Boolean,
        stateUpdate: (() -> Unit)?,
        margins: DpRect,
        equeringData: ChooseOnlinePaymentInfo?,
        svcConnection: OrderPaymentTypeModel?,
        sbpData: PaymentContent?,
    ): ChooseRepayment.State {
        // Group orders take toPayGroup and other orders take toPayOnline, each passed through
        // orZero; when order is null the amount stays null and does not become a number.
        val orderSum = order?.let {
            if (order.isGroupOrder) order.costs?.toPayGroup?.value.orZero()
            else order.costs?.toPayOnline?.value.orZero()
        }
        // The caller's click handler is not passed on directly but is wrapped together with the
        // order, which may be null.
        val proposeRepayment = PaymentResumeCallback(order, onPaymentButtonClicked)
        var title: String? = null
        // A title appears only for group orders repaid more than once. For repaidCount 3, the
        // plural form for quantity 3 is chosen and also formatted with 3. A repaidCount of 1 or a
        // null order leaves title null.
        if (order?.isGroupOrder == true && repaidCount > 1) {
            title = resManager.getQuantityString(
                R.plurals.success_page_header_pay_button_title_part,
                repaidCount,
                repaidCount
            )
        }
        return chooseRepaymentMapper.buildRepaymentState(
            paymentVariants = paymentVariants,
            currentVariant = repaymentVariant,
            onPaymentButtonClicked = proposeRepayment,
            onPaymentVariantClick = onPaymentVariantClick,
            isLoading = isLoading,
            action = stateUpdate,
            margins = margins,
            chooseOnlinePaymentInfo = equeringData,
            orderPaymentTypeModel = svcConnection,
            paymentContent = sbpData,
            amount = orderSum,
            title = title
        )
    }

}
