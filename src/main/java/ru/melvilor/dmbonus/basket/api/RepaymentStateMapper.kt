/*
 * Maps an order's payment type to a ChooseRepayment state in three independent steps: the variants
 * shown in the chooser, then the pay button look with its resume data, then the sum label. Card
 * and SberPay share a chooser listing both types. Mokka, QuickPay, Dolyame and Vanta list only
 * themselves, while GooglePay, Other or a missing type produce no chooser. Clicking the pay button
 * does nothing when the payment type model is null, and the sum label is null when the amount is
 * null.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.compose.ui.unit.DpRect
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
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
 * The repayment block of an unpaid order (orders list, order detail, success pages): the payment
 * variants of the order's payment type, the pay button and its sum. Every dependency and callback
 * arrives through the receiver and the parameters.
 */
    fun PaymentButtonMapper.buildRepaymentState(
        paymentVariants: List<PaymentVariant>,
        currentVariant: PaymentVariant?,
        onPaymentButtonClicked: (Price, OrderPaymentTypeModel, PaymentResumeData?) -> Unit,
        isLoading: Boolean = false,
        onPaymentVariantClick: (PaymentVariant, String) -> Unit,
        isChoosePaymentEnable: Boolean = false,
        action: (() -> Unit)?,
        margins: DpRect,
        chooseOnlinePaymentInfo: ChooseOnlinePaymentInfo?,
        orderPaymentTypeModel: OrderPaymentTypeModel?,
        paymentContent: PaymentContent?,
        amount: BigDecimal?,
        title: String? = null,
    ): ChooseRepayment.State {
        // Alias for the receiver, so the mapper's collaborators are reached by an explicit name
        // below.
        val paymentButtonMapper = this
        // A null model or null type skips the when and leaves this null; a SberPay order gives
        // [Card, SberPay], so the user may switch to a card.
        val choosePaymentType = orderPaymentTypeModel?.type?.let {
            when (it) {
                OrderPaymentTypeModel.Type.Card, OrderPaymentTypeModel.Type.SberPay -> listOf(
                    OrderPaymentTypeModel.Type.Card,
                    OrderPaymentTypeModel.Type.SberPay
                )
                // Each of these types filters the chooser down to its own type only.
                OrderPaymentTypeModel.Type.Mokka,
                OrderPaymentTypeModel.Type.QuickPay,
                OrderPaymentTypeModel.Type.Dolyame,
                OrderPaymentTypeModel.Type.Vanta -> listOf(it)
                OrderPaymentTypeModel.Type.GooglePay,
                OrderPaymentTypeModel.Type.Other -> null
            }
        }

        // FilterByType keeps only the variants of chosenTypes. The amount sent is the Mokka
        // one-payment amount, which is null without online payment info. Links and hints are off,
        // items are always clickable, and unavailable options are not highlighted.
        val paymentItems = choosePaymentType?.let { chosenTypes ->
            paymentButtonMapper.paymentVariantsMapper.createPaymentItems(
                paymentVariants = paymentVariants,
                selectedPaymentVariant = currentVariant,
                onVariantClickAction = onPaymentVariantClick,
                onLinkClick = null,
                displayType = PaymentDisplayType.FilterByType(chosenTypes),
                paymentAmount = chooseOnlinePaymentInfo?.oneAmountPaymentMokka,
                hint = null,
                clickable = true,
                highlightUnavailableOptions = false,
                paymentContent = paymentContent,
            )
        }
        // Null whenever choosePaymentType is null. The chooser's more button follows
        // isChoosePaymentEnable.
        val choosePayment: ChoosePayment.State? = paymentItems?.let {
            ChoosePayment.State(
                id = "choose_payment",
                payments = paymentItems,
                margins = DpRectPresets.presetRect028,
                isMoreButtonVisible = isChoosePaymentEnable,
                onMoreButtonClicked = action,
            )
        }

        // Picks the button look and the data passed back on click. This when is an expression over
        // the type, so every Type value and null must be handled here.
        val paymentData = when (orderPaymentTypeModel?.type) {
            OrderPaymentTypeModel.Type.Card -> {
                // Only a bound card passes its binding id as resume data; any other variant,
                // including null, resumes with none.
                PaymentButtonData(
                    variant = paymentButtonMapper.baseCheckoutPaymentButtMapper.cardVariant(currentVariant),
                    resumeData = if (currentVariant is PaymentVariant.Online.Card.Bound) {
                        PaymentResumeData.Card(
                            cardBindingId = currentVariant.card.bindingId
                        )
                    } else {
                        null
                    }
                )
            }
            // Mokka always sends Tariff data, wrapping the current variant's tariff, which is null
            // when no variant is selected.
            OrderPaymentTypeModel.Type.Mokka -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Mokka,
                    resumeData = PaymentResumeData.Tariff(
                        currentVariant?.toPaymentTariff()
                    )
                )
            }
            OrderPaymentTypeModel.Type.QuickPay -> {
                // A bound QuickPay variant passes its member id and subscription token; any other
                // variant gives null resume data.
                val paymentCallbackData = if (currentVariant is PaymentVariant.Online.QuickPay.Bound) {
                    PaymentResumeData.QuickPay(
                        quickPayMemberId = currentVariant.memberId,
                        quickPaySubscriptionToken = currentVariant.subscriptionToken
                    )
                } else {
                    null
                }
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Sbp,
                    resumeData = paymentCallbackData
                )
            }
            OrderPaymentTypeModel.Type.SberPay -> {
                // The resume data carries the app's package, the SberPay app's way back.
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Sber,
                    resumeData = PaymentResumeData.SberPay(
                        paymentButtonMapper.sberPayDeepLinkProvider.appPackageNameProvider.readPackageName()
                    )
                )
            }
            OrderPaymentTypeModel.Type.Dolyame -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Dolyame,
                    resumeData = null
                )
            }
            // Vanta reuses the Mokka button look but sends no resume data, unlike Mokka.
            OrderPaymentTypeModel.Type.Vanta -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Mokka,
                    resumeData = null
                )
            }
            // GooglePay, Other and a missing type share a custom button with the generic online
            // caption, the Nice color token and no trailing icon.
            OrderPaymentTypeModel.Type.GooglePay,
            OrderPaymentTypeModel.Type.Other,
            null -> {
                PaymentButtonData(
                    variant = ButtonPayingItem.Variant.Custom(
                        type = ButtonPayingItem.Type.build(),
                        captionResId = R.string.repayment_button_text_online,
                        trailingIcon = null,
                        backgroundColor = ColorToken.Nice.normal
                    ),
                    resumeData = null
                )
            }
        }

        // The button shows the load while isLoading. swipeClickEnabled reads the touch-up flag
        // once at build time, so a later change needs a rebuild.
        val payButton = ButtonPayingItem.State(
            id = "payment_button",
            width = ViewDimension.MatchParent,
            variant = paymentData.variant,
            isLoading = isLoading,
            swipeClickEnabled = paymentButtonMapper.touchUpEnabled,
            onClick = { orderPaymentTypeModel?.let { onPaymentButtonClicked(Price(amount, null), it, paymentData.resumeData) } }
        )

        // Vanta uses repayment_button_sum_vanta and every other type, including null, uses
        // repayment_button_sum_now; the amount goes in as a formatted string.
        val repaymentButtonSumText: String? = amount?.let {
            paymentButtonMapper.resManager.getString(
                when (orderPaymentTypeModel?.type) {
                    OrderPaymentTypeModel.Type.Vanta -> R.string.repayment_button_sum_vanta
                    else -> R.string.repayment_button_sum_now
                }, it.toFormattedString()
            )
        }
        // The title goes in unchanged as the count label, so a null title leaves that label null.
        return ChooseRepayment.State(
            id = "choose_repayment",
            choosePayment = choosePayment,
            countOrdersLabel = title,
            priceLabel = repaymentButtonSumText,
            paymentButton = payButton,
            margins = margins
        )
    }
