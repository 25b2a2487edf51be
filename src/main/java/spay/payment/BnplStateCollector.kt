/*
 * Turns each installment-plan response into a BnplViewState and passes it to the downstream
 * collector. Each emission reads the latest cards value from the CardsViewModel and takes one of
 * three cases: plan present and d.c true, plan present and d.c false, or no usable plan. Each case
 * dispatches an analytics event, writes bnplState, the holder's finalAmount and the bnplItems
 * list, and calls setLoading. Only after these writes is the built state emitted downstream.
 */
package spay.payment

import androidx.arch.core.executor.d
import androidx.work.o
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.R
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.view.BnplButtonCompositeView

/**
 * Collaborators are cast to concrete types inside emit, so an instance of another type fails there
 * with ClassCastException.
 */
class BnplStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val stateHolder: CardsViewModel,
    private val viewHolder: ProductPageDelegate,
    private val paymentMethodProvider: Tag2,
) : FlowCollector<PaymentPlanBnplResponseBody?> {

    override suspend fun emit(response: PaymentPlanBnplResponseBody?) {
        // The when runs inside the view model's scope, so setLoading and selectedMethod resolve on
        // it, and the branch's last expression becomes bnplViewState.
        val bnplViewState = stateHolder.run {
            val arguments = productPageDelegate
            val barrierIds = paymentHintsProvider
            val mDividerDrawable = featuresHandler
            val featureFlagRepository = bnplItems
            val sPayFlowEvent = actionDispatcher
            val cards = cardsFlow
            val cardSelected = bnplState
            val holder = viewHolder

            val listOfCardsResponseBody = cards.value
            // Order currency from the latest cards value, used by every formatCurrency call below.
            val str = listOfCardsResponseBody?.orderInfo?.orderAmount?.currency ?: ""
            val body = response?.graphBnpl
            val paymentPlan = body?.count
            val payments = body?.payments
            when {
                // Needs both count and payments, d.c true and isBindingNeeded() exactly false;
                // payments must also be non-empty, because payments[0] is read here and in the
                // returned state.
                paymentPlan != null && payments != null && d.c(mDividerDrawable, Feature.BNPL, FeatureSource.BY_USER) && (barrierIds.isBindingNeeded() == false) -> {
                    // 3. Отправляем событие о том что предложили рассрочку.
                    val sPayFlowEvent2 = AnalyticsEvent(
                        input = BnplAnalyticsEvent.LC_PAY_BNPL_AVAILABLE,
                        screenType = ScreenType.PAY_VIEW,
                        eventType = AnalyticsEvent2.LC
                    )
                    sPayFlowEvent.dispatch(sPayFlowEvent2)

                    // 4. Настраиваем стейт экрана
                    cardSelected.value = o.c(R.string.spay_pay_bnpl)

                    // 5. Обновляем финальную сумму транзакции
                    val firstAmount = payments[0].amount
                    (holder as DmPalettePink600Property).finalAmount.value = firstAmount

                    // 6. Подготавливаем строки для отображения рассрочки
                    val formatAmount = payments.sumOf { it.amount }.run(
                        AmountFormatter::formatAmount
                    )
                    // Every row shares formatAmount, the sum of all payment amounts; for example,
                    // four payments of 2500 pass a total of 10000 to AmountFormatter.formatAmount.
                    val currentBnplItems = payments.mapIndexed { index, payment ->
                        val mainPayment = AmountFormatter.formatCurrency(payment.amount, str)
                        // Only the first row of a six-part plan gets a commission text; all other
                        // rows take the from-total pattern with their own date.
                        val additionalPayment = if ((arguments as DmPalettePink600Property).currentMethod() is BnplMethod.SixPartPayment && index == 0) {
                            with(arguments as DmPalettePink600Property) {
                                // Commission uses integer division by 100, so 1550 becomes 15 and
                                // the remainder is dropped.
                                if (commission != 0) {
                                    Resource(
                                        resourceId = R.string.spay_currency_pattern_with_commission_from_total,
                                        args = listOf(
                                            formatAmount,
                                            "\u20bd",
                                            commission / 100,
                                            "\u20bd"
                                        )
                                    )
                                } else {
                                    Resource(
                                        resourceId = R.string.spay_currency_pattern_with_empty_commission_from_total,
                                        args = listOf(formatAmount, "\u20bd")
                                    )
                                }
                            }
                        } else {
                            Resource(
                                resourceId = R.string.spay_currency_pattern_from_total,
                                args = listOf(formatAmount, "\u20bd", payment.date)
                            )
                        }
                        BnplPaymentItem(
                            mainText = mainPayment, additionalText = additionalPayment
                        )
                    }
                    // Rows are published to bnplItems before the view state is returned.
                    featureFlagRepository.value = currentBnplItems

                    // This flag is a static on BnplButtonCompositeView; this collector sets it
                    // only to true and never clears it.
                    if (selectedMethod is BnplMethod.SixPartPayment) BnplButtonCompositeView.sixPartPaymentSelected =
                        true

                    // Only this branch passes false to setLoading; the other two pass true.
                    setLoading(false)

                    // paymentCount comes from the size of the payments list, not from the plan's
                    // count field.
                    BnplViewState(
                        paymentCount = payments.size.toString(),
                        paymentAmount = payments[0].amount,
                        showPayment = true,
                        bnplButton = response?.buttonBnpl
                    )
                }

                // Same plan and binding checks as the first branch, but with d.c false; it
                // dispatches the same AVAILABLE event and shows the full order amount.
                paymentPlan != null && payments != null && !d.c(mDividerDrawable, Feature.BNPL, FeatureSource.BY_USER) && (barrierIds.isBindingNeeded() == false) -> {
                    // 3. Отправляем событие о том что предложили оплатить целиком
                    val event = AnalyticsEvent(
                        input = BnplAnalyticsEvent.LC_PAY_BNPL_AVAILABLE,
                        screenType = ScreenType.PAY_VIEW,
                        eventType = AnalyticsEvent2.LC
                    )
                    sPayFlowEvent.dispatch(event)

                    // 4. Настраиваем стейт экрана
                    cardSelected.value = o.c(R.string.spay_pay_text)

                    // 5. Формируем текст с суммой транзакции
                    val defaultTxnAmount = cards.value?.orderInfo?.orderAmount?.amount ?: 0L

                    // 6. Обновляем финальную сумму транзакции
                    (holder as DmPalettePink600Property).finalAmount.value = defaultTxnAmount

                    // 7. Подготавливаем строки для отображения
                    val defaultTxnItem = PaymentAmountItem(
                        mainText = defaultTxnAmount.run {
                            // When the cards value has no order amount, defaultTxnAmount is 0L, so
                            // the row shows zero in the order currency.
                            AmountFormatter.formatCurrency(
                                amount = this,
                                currency = str
                            )
                        },
                        amount = defaultTxnAmount
                    )
                    featureFlagRepository.value = listOf(defaultTxnItem)

                    setLoading(true)

                    // showPayment is false, but the response's BNPL button is still passed on.
                    BnplViewState(
                        bnplButton = response?.buttonBnpl, showPayment = false
                    )
                }

                else -> {
                    // 3. Отправляем событие о том что не предложили оплатить ни в рассрочку ни целиком
                    val event = AnalyticsEvent(
                        input = BnplAnalyticsEvent.LC_PAY_BNPL_UNAVAILABLE,
                        screenType = ScreenType.PAY_VIEW,
                        eventType = AnalyticsEvent2.LC
                    )
                    // Reached when the plan or payments are missing, or when isBindingNeeded()
                    // returns anything other than false.
                    sPayFlowEvent.dispatch(event)

                    // 4. Формируем нужную сумму транзакции
                    val defaultTxnAmount = cards.value?.orderInfo?.orderAmount?.amount ?: 0L
                    // This reads the merchant info's binding flag, not barrierIds, and treats a
                    // missing value as false.
                    val isBinding = (holder as DmPalettePink600Property)
                        .merchantInfo.value?.bindingIsNeeded ?: false

                    // Добавляем обновление конечной суммы транзакции
                    (holder as DmPalettePink600Property).finalAmount.value = defaultTxnAmount

                    // 5. Формируем то что надо отобразить
                    val paymentItems = when {
                        // For example, a missing order amount (0L) together with bindingIsNeeded
                        // true shows the enable text instead of a price.
                        defaultTxnAmount == 0L && isBinding -> {
                            cardSelected.value = o.c(R.string.spay_enable_text)
                            // A null sdkConfig throws here, so emit stops and nothing is sent
                            // downstream.
                            val sdkConfig = (paymentMethodProvider as SdkConfigRepository).sdkConfig
                                ?: throw ConfigErrors.missingConfig
                            val enableSPay = sdkConfig.localization.enableSPay

                            val defaultTxnItem = PaymentAmountItem(
                                mainText = TextValue(enableSPay), amount = 0L
                            )

                            listOf(defaultTxnItem)
                        }

                        else -> {
                            cardSelected.value = o.c(R.string.spay_pay_text)
                            val defaultTxnItem = PaymentAmountItem(
                                mainText = defaultTxnAmount.run {
                                    AmountFormatter.formatCurrency(defaultTxnAmount, str)
                                }, amount = defaultTxnAmount
                            )

                            listOf(defaultTxnItem)
                        }
                    }
                    featureFlagRepository.value = paymentItems

                    setLoading(true)

                    // The default state carries no count, amount or button.
                    BnplViewState()
                }
            }
        }
        // Emitting last means downstream receives the state only after bnplItems, finalAmount and
        // bnplState are updated.
        downstream.emit(bnplViewState)
    }
}
