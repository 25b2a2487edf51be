/*
 * Chooses the payment-screen hint from the cards response, the BNPL payment plan, merchant info
 * and the storage's current outcome and selected tool. getHints walks ordered conditions fed by
 * the amount helpers: getToolAmount picks the amount to compare, and hasEnoughMoney and
 * isBnplAvailable compare it with the order total and the plan. Flows are read by their current
 * value on each call, so results follow whatever the payment state holds at that moment.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.R
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class PaymentHintsProvider(
    val featuresHandler: FeaturesHandler,
    val sPayDataContract: ProductPageDelegate,
    val sPayStorage: SPayStorage,
    val merchantOptionsRepository: MerchantOptionsRepository,
) {
    val cardsFlow: MutableStateFlow<ListOfCardsResponseBody?> =
        (sPayDataContract as PaymentState).listOfCards
    val paymentPlanFlow: MutableStateFlow<PaymentPlanBnplResponseBody?> =
        (sPayDataContract as PaymentState).paymentPlanBnpl
    val merchantInfoFlow: StateFlow<ListOfCardsResponseBody.MerchantInfo?> =
        (sPayDataContract as PaymentState).merchantInfo

    /**
     * The when runs only its first matching branch, so the result holds zero or one hint; a
     * matched branch that adds nothing still stops later branches.
     */
    fun getHints(): List<HintHelper> {
        val hintList = mutableSetOf<HintHelper>()
        // Before the helpers state is loaded only the first three branches can match; afterwards
        // only the last five can.
        val isHintsLoaded = (sPayStorage as CardsReducer).currentState().outcomeState is HelpersState
        val listOfHelpers =
            ((sPayStorage as CardsReducer).currentState().outcomeState as? HelpersState)?.content?.banners()
                ?: emptyList()

        when {

            !isHintsLoaded && hasEnoughMoney() && !isBnplAvailable() -> hintList.add(
                HintHelper(
                    1,
                    androidx.work.o.c(R.string.spay_helper_hint_not_enough_money),
                )
            )

            !isHintsLoaded && getToolAmount() != 0L && hasEnoughMoney() && isBnplAvailable() && androidx.arch.core.executor.d.c(
                featuresHandler, BnplTag.BNPL, PaymentSource.BY_SYSTEM) && !androidx.arch.core.executor.d.c(
                featuresHandler, BnplTag.BNPL, PaymentSource.BY_USER) -> hintList.add(
                HintHelper(
                    2,
                    androidx.work.o.c(R.string.spay_helper_hint_not_enough_money_but_enough_to_pay_BNPL),
                )
            )

            // Reached only when both earlier branches failed; a null bindingSafeText gives an
            // empty hint text.
            !isHintsLoaded && getToolAmount() != 0L && merchantInfoFlow.value?.bindingIsNeeded == true -> {
                val bindingText = merchantInfoFlow.value?.bindingSafeText ?: ""
                hintList.add(
                    HintHelper(
                        0,
                        TextFactory.create(bindingText, "text", bindingText)
                    )
                )
            }

            // If promoInfo or its hint is null this branch adds nothing, yet the later
            // not-enough-money branches are still skipped.
            isHintsLoaded && hasEnoughMoney() && !isBnplAvailable() && (sPayDataContract as PaymentState).helpers.contains(
                SPayHelpers.CREDIT_CARD
            ) && (sPayDataContract as PaymentState).helpers.contains(SPayHelpers.SBP) -> cardsFlow.value?.promoInfo?.hint?.let {
                hintList.add(
                    HintHelper(
                        1,
                        HintText(it)
                    )
                )
            }

            // This and the next branch differ only in which single helper is present: SBP alone
            // picks the transfer text, CREDIT_CARD alone the credit-card text.
            isHintsLoaded && getToolAmount() != 0L && hasEnoughMoney() && !isBnplAvailable() && !(sPayDataContract as PaymentState).helpers.contains(
                SPayHelpers.CREDIT_CARD
            ) && (sPayDataContract as PaymentState).helpers.contains(SPayHelpers.SBP) -> hintList.add(
                HintHelper(
                    2,
                    androidx.work.o.c(R.string.spay_helper_hint_not_enough_money_transfer)
                )
            )

            isHintsLoaded && getToolAmount() != 0L && hasEnoughMoney() && !isBnplAvailable() && (sPayDataContract as PaymentState).helpers.contains(
                SPayHelpers.CREDIT_CARD
            ) && !(sPayDataContract as PaymentState).helpers.contains(SPayHelpers.SBP) -> hintList.add(
                HintHelper(
                    2,
                    androidx.work.o.c(R.string.spay_helper_hint_not_enough_money_credit_card),
                )
            )

            // With exactly one banner, a BNPL banner shows the fixed BNPL string and any other
            // type shows its own hint, which the condition has already checked for null.
            isHintsLoaded && listOfHelpers.size == 1 && listOfHelpers.first().hint != null -> {
                val hintData =
                    if (listOfHelpers.first().type == SPayHelpers.BNPL.tag) androidx.work.o.c(R.string.spay_bnpl_helper_text) else HintText(
                        listOfHelpers.first().hint!!
                    )
                hintList.add(HintHelper(3, hintData))
            }

            // Example: banners of types BNPL, SBP and one other give two matches and the general
            // text; BNPL plus one other type give one match and no hint.
            isHintsLoaded && (listOfHelpers.size > 1) && listOfHelpers.filter { it.type == SPayHelpers.BNPL.tag || it.type == SPayHelpers.CREDIT_CARD.tag || it.type == SPayHelpers.SBP.tag }.size >= 2 -> hintList.add(
                HintHelper(3, androidx.work.o.c(R.string.spay_all_helpers_text))
            )
        }

        return hintList
            .sortedWith(HintComparator())
    }

    /**
     * Example: tool amounts 300 and 800 against a first plan payment of 500 give 800 ≥ 500, so the
     * result is true if the plan is present and the BY_SYSTEM check passes; a plan with no graph
     * or payments gives a limit of 0, and an empty or missing tool list gives false.
     */
    fun isBnplAvailable(): Boolean {
        val tools = cardsFlow.value?.paymentToolInfo?.toolList

        return if (tools?.isNotEmpty() == true) {
            val bnplPayment = cardsFlow.value?.paymentToolInfo?.toolList?.maxOf {
                it.amountData?.amount ?: 0L
            } ?: 0L
            val maxLimit =
                paymentPlanFlow.value?.graphBnpl?.payments?.get(0)?.amount ?: 0L

            bnplPayment >= maxLimit &&
                    paymentPlanFlow.value != null &&
                    androidx.arch.core.executor.d.c(featuresHandler, BnplTag.BNPL, PaymentSource.BY_SYSTEM)
        } else false
    }

    /**
     * True when tools exist and the tool amount does not exceed the order amount: tool 500 against
     * order 1000 gives true, tool 1500 gives false.
     */
    fun hasEnoughMoney(): Boolean {
        val stateTools = cardsFlow.value?.paymentToolInfo?.toolList
        val paymentTool = stateTools?.isNotEmpty() == true // проверка на пустой массив
                && getToolAmount() <= getOrderAmount() // проверка, хватает ли денег на счету

        return paymentTool
    }

    /**
     * Yields 0 when the response, order info or amount is missing, which isBindingNeeded treats as
     * a zero-amount order.
     */
    fun getOrderAmount(): Long = cardsFlow.value?.orderInfo?.orderAmount?.amount?.toLong() ?: 0L

    fun getToolAmount(): Long {
        val payerInfo = (sPayStorage as CardsReducer).currentState().selectedTool

        // If a priority card exists but has no amount, the chain moves to the first tool in the
        // list, not to another priority card.
        val payerAmount = payerInfo?.amountData?.amount
        // Fallbacks are only evaluated when the previous source has no amount
        return payerAmount
            ?: cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull { it.priorityCard }?.amountData?.amount
            ?: cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull()?.amountData?.amount
            ?: 0L
    }

    fun isBindingNeeded(): Boolean =
        getOrderAmount() == 0L && merchantInfoFlow.value?.bindingIsNeeded == true
}
