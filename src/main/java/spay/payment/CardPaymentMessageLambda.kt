/*
 * Builds the card payment message. When binding is needed, it is a string resource with the
 * success text and the selected card number. Otherwise it is the order amount minus any discount,
 * formatted with the order's currency.
 */
package spay.payment

import spay.sdk.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal suspend fun cardPaymentMessage(
    orderAmount: Long?,
    cardsResponse: ListOfCardsResponseBody?,
    discountData: DiscountInfo,
    getPaymentHintsUseCase: PaymentHintsProvider,
    configRepository: ConfigHolder,
    cardsRepository: CardsRepository,
): Any? {
    // A null amount yields no message, whatever the other inputs are.
    if (orderAmount == null) return null

    if (getPaymentHintsUseCase.isBindingNeeded()) {
        // Throws ConfigErrors if no config has been loaded yet.
        val config = (configRepository as ConfigHolderImpl).config ?: throw ConfigErrors
        return Resource(
            code = R.string.spay_card_number_pattern_success_payment,
            formattedArgs = listOf(
                config.localization.successEnableSPay,
                (cardsRepository as CardsRepositoryImpl).getCardsState().selectedTool?.cardNumber ?: ""
            )
        )
    }

    // discountAmount is multiplied by 100 before it is subtracted, and the result is floored at
    // zero. For example, an amount of 50000 with a discountAmount of 100 gives 40000, and with 600
    // gives 0.
    val discount = discountData.discountAmount?.let { orderAmount.minus((it * 100L)).coerceAtLeast(0) } ?: orderAmount
    val currency = cardsResponse?.orderInfo?.orderAmount?.currency ?: ""

    return AmountFormatter.formatCurrency(
        value = discount,
        currency = currency
    )
}
