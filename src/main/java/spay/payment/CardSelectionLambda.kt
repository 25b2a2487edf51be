/*
 * Builds the card-selection data for the UI from a list-of-cards response. It finds the chosen
 * card, then passes three booleans and that card to CardSelectionMapper.map. The booleans come
 * from two d.c calls on the controller's feature flags, the selected card's additional-card count
 * and the current pay strategy.
 */
package spay.payment

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * Подготовка данных для ui слоя для отображиения списка карт
 *
 * @param paymentContext Контекст для совершения платежа
 * @return Заполненная [CardSelectionInfo] с информацией о выбранной карте
 */
suspend fun cardSelectionLambda(paymentController: CardsViewModel,
                             paymentContext: ProductPageDelegate,
                             cardsBody : ListOfCardsResponseBody,
                             selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
): CardSelectionInfo {
    val cardSelectionModel: CardSelectionInfo
    // A null card or a null count counts as 0, so a count of 2 gives true and 0 gives false.
    fun hasCompAavilable(card: ListOfCardsResponseBody.PaymentToolInfo.Tool?): Boolean {
        return card?.countAdditionalCards?.toInt()?:0>0
    }

    // Falls back to the first listed tool when no card number matches. An empty list makes first()
    // throw, and a null list leaves the card null.
    val selectedCard =
       cardsBody.paymentToolInfo.toolList?.find { tool ->
            tool.cardNumber == selectedTool.cardNumber
        }
            ?: cardsBody.paymentToolInfo.toolList?.first()


    cardSelectionModel =
        if (androidx.arch.core.executor.d.c(paymentController.featureFlags, FeatureFlag.CARD_BALANCE, null)) {
            // hasCompAavilable runs only when the COMPOUND_WALLET d.c call returns true; only this
            // pairing sets the second map argument to true.
            if (androidx.arch.core.executor.d.c(paymentController.featureFlags, FeatureFlag.COMPOUND_WALLET, null) && hasCompAavilable(selectedCard)) {
                CardSelectionMapper.map(true, true,
                    paymentContext.payStrategy.value is PayStrategy.PayWithPaymentAccount,
                    selectedCard)
            } else {
                CardSelectionMapper.map(true, false,
                    paymentContext.payStrategy.value is PayStrategy.PayWithPaymentAccount,
                    selectedCard)
            }
        } else {
            if (androidx.arch.core.executor.d.c(paymentController.featureFlags, FeatureFlag.COMPOUND_WALLET, null) && hasCompAavilable(selectedCard)) {
                CardSelectionMapper.map(false, true,
                    paymentContext.payStrategy.value is PayStrategy.PayWithPaymentAccount,
                    selectedCard)
            } else {
                CardSelectionMapper.map(false, false,
                    paymentContext.payStrategy.value is PayStrategy.PayWithPaymentAccount,
                    selectedCard)
            }
        }

    return cardSelectionModel
}
