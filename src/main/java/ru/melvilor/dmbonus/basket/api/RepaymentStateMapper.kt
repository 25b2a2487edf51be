package ru.melvilor.dmbonus.basket.api

import androidx.compose.ui.unit.DpRect
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.orderdetail.mapper.OrderPaymentButtonAction
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentButtonMapper
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentButtonMapper.PaymentButtonData
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePayment
import ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * A stateless object. Every dependency and callback arrives through parameters, so one instance
 * serves all callers.
 */
object RepaymentStateMapper {

    fun buildRepaymentState(
        paymentButtonMapper: PaymentButtonMapper,
        paymentVariants: List<PaymentContent.PaymentVariant>,
        currentVariant: PaymentVariant?,
        onPaymentButtonClicked: (OrderPaymentTypeModel?, BigDecimal?, PaymentResumeData?) -> Unit,
        isAddVisible: Boolean = false,
        onPaymentVariantClick: (PaymentVariant, PaymentContent.PaymentVariant?) -> Unit,
        isChoosePaymentEnable: Boolean,
        action: (() -> Unit)?,
        margins: DpRect,
        chooseOnlinePaymentInfo: ChooseOnlinePaymentInfo?,
        orderPaymentTypeModel: OrderPaymentTypeModel?,
        paymentContent: PaymentContent?,
        amount: BigDecimal?,
        title: String? = null,
    ): ChooseRepayment.State {
        // Card and SberPay are offered together as alternatives. Mokka, QuickPay, Dolyame and
        // Vanta offer only themselves. GooglePay, Other and a null type give no list, and then no
        // chooser.
        val choosePaymentType = orderPaymentTypeModel?.type?.let {
            when (it) {
                OrderPaymentTypeModel.Type.Card, OrderPaymentTypeModel.Type.SberPay -> listOf(
                    OrderPaymentTypeModel.Type.Card,
                    OrderPaymentTypeModel.Type.SberPay
                )
                OrderPaymentTypeModel.Type.Mokka,
                OrderPaymentTypeModel.Type.QuickPay,
                OrderPaymentTypeModel.Type.Dolyame,
                OrderPaymentTypeModel.Type.Vanta -> listOf(it)
                OrderPaymentTypeModel.Type.GooglePay,
                OrderPaymentTypeModel.Type.Other -> null
            }
        }

        // Runs only when a type list exists. The main item is hidden, and the Mokka one-amount
        // figure comes from chooseOnlinePaymentInfo.
        val paymentItems = choosePaymentType?.let { chosenTypes ->
            paymentButtonMapper.paymentVariantsMapper.createPaymentItems(
                paymentVariants = paymentVariants,
                currentVariant = currentVariant,
                onItemSelected = onPaymentVariantClick,
                oneAmountPaymentButtonOnClickAction = null,
                displayType = PaymentDisplayType.FilterByType(chosenTypes),
                amount = chooseOnlinePaymentInfo?.oneAmountPaymentMokka,
                isMainVisible = false,
                paymentContent = paymentContent,
            )
        }
        // Null whenever choosePaymentType is null. The chooser's add control follows
        // isChoosePaymentEnable, not isAddVisible.
        val choosePayment: ChoosePayment.State? = paymentItems?.let {
            ChoosePayment.State(
                tag = "choose_payment",
                paymentVariants = paymentItems,
                padding = DpRectPresets.presetRect028,
                isAddVisible = isChoosePaymentEnable,
                action = action,
            )
        }

        // Each branch pairs a button variant with the resume data passed to the click action. A
        // null order type falls into the generic branch.
        val paymentData = when (orderPaymentTypeModel?.type) {
            OrderPaymentTypeModel.Type.Card -> {
                // Only a bound card carries resume data, namely its bindingId. Any other current
                // variant yields null.
                PaymentButtonData(
                    variant = paymentButtonMapper.baseCheckoutPaymentButtMapper.getButtonVariant(currentVariant),
                    paymentCallbackData = if (currentVariant is PaymentVariant.Online.Card.Bound) {
                        PaymentResumeData.Card(
                            bindingId = currentVariant.card.bindingId
                        )
                    } else {
                        null
                    }
                )
            }
            OrderPaymentTypeModel.Type.Mokka -> {
                // The tariff is always wrapped, but its value is null when currentVariant is null.
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Mokka,
                    paymentCallbackData = PaymentResumeData.Tariff(
                        currentVariant?.toPaymentTariff()
                    )
                )
            }
            OrderPaymentTypeModel.Type.QuickPay -> {
                // A bound QuickPay variant supplies its memberId and subscription token. Otherwise
                // there is no resume data.
                val paymentCallbackData = if (currentVariant is PaymentVariant.Online.QuickPay.Bound) {
                    PaymentResumeData.QuickPay(
                        memberId = currentVariant.memberId,
                        subscriptionToken = currentVariant.subscriptionToken
                    )
                } else {
                    null
                }
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Sbp,
                    paymentCallbackData = paymentCallbackData
                )
            }
            OrderPaymentTypeModel.Type.SberPay -> {
                // The resume data carries the current SberPay deeplink marker.
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Sber,
                    paymentCallbackData = PaymentResumeData.SberPay(
                        paymentButtonMapper.sberPayProvider.deeplinkSource.getDeeplinkMarker()
                    )
                )
            }
            OrderPaymentTypeModel.Type.Dolyame -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Dolyame,
                    paymentCallbackData = null
                )
            }
            // Vanta reuses the Mokka button variant and sends no resume data.
            OrderPaymentTypeModel.Type.Vanta -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Mokka,
                    paymentCallbackData = null
                )
            }
            // These cases show a generic online-payment button with no icon and no resume data.
            OrderPaymentTypeModel.Type.GooglePay,
            OrderPaymentTypeModel.Type.Other,
            null -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Custom(
                        style = ButtonPayingItem.Type.build(),
                        description = R.string.repayment_button_text_online,
                        iconImageVector = null,
                        iconColor = ColorToken.Nice.normal
                    ),
                    paymentCallbackData = null
                )
            }
        }

        // isButtonEnabled follows isAddVisible, which defaults to false. touchUpDisabled reads
        // isPaymentButtonEnabled once at build time, so a later change needs a rebuild.
        val payButton = ButtonPayingItem.State(
            tag = "payment_button",
            width = ViewDimension.MatchParent,
            variant = paymentData.variant,
            isButtonEnabled = isAddVisible,
            margins = DpRectPresets.buttonPresetRect,
            touchUpDisabled = !paymentButtonMapper.isPaymentButtonEnabled.value,
            onClickAction = OrderPaymentButtonAction(
                paymentModel = orderPaymentTypeModel,
                onPaymentButtonClicked = onPaymentButtonClicked,
                finalPrice = amount,
                paymentCallbackData = paymentData
            )
        )

        // Present only when amount is non-null. Vanta gets its own string, and every other type
        // uses the pay-now string with the formatted amount.
        val repaymentButtonSumText: String? = amount?.let {
            paymentButtonMapper.resManager.getString(
                when (orderPaymentTypeModel?.type) {
                    OrderPaymentTypeModel.Type.Vanta -> R.string.repayment_button_sum_vanta
                    else -> R.string.repayment_button_sum_now
                }, it.toFormattedString()
            )
        }
        return ChooseRepayment.State(
            tag = "choose_repayment",
            choosePayment = choosePayment,
            payTitle = title,
            payButtonTitle = repaymentButtonSumText,
            payButton = payButton,
            padding = margins
        )
    }
}
