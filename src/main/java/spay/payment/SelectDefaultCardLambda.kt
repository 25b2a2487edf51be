/*
 * Picks the card to pay with and stores it as the reducer's selected card, then refreshes the card
 * items; the picked tool, or null, is returned.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class SelectDefaultCardLambda(
    val cardsViewModel: CardsViewModel,
) {
    suspend operator fun invoke(body: ListOfCardsResponseBody): ListOfCardsResponseBody.PaymentToolInfo.Tool? {
        var cardsViewModel = this.cardsViewModel
        var tool: ListOfCardsResponseBody.PaymentToolInfo.Tool?
        if (cardsViewModel.useFirstTool) {
            // Takes index 0 unconditionally, so it needs a non-empty list; a null flow value or
            // null list gives null.
            tool = cardsViewModel.cardsFlow.value?.paymentToolInfo?.toolList?.get(0)
        } else {
            // An existing selection wins; otherwise, for tools [A, B(priority), C], B is chosen,
            // and with no priority card A.
            tool = (cardsViewModel.storage as CardsReducer).currentState().selectedCard
            if (tool == null) { // if no card is selected yet
                // Select priority card
                tool =
                    cardsViewModel.cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull { it.priorityCard }
                // If there is no priority card, select first card in a list
                if (tool == null) {
                    tool =
                        cardsViewModel.cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull()
                }
            }
        }
        // A null pick leaves the reducer state untouched; the copy keeps every other state field.
        tool?.let {
            val cardsReducer = cardsViewModel.storage as CardsReducer
            cardsReducer.stateFlow.value = cardsReducer.stateFlow.value.copy(selectedCard = it)
        }
        // Items are rebuilt from titlesUseCase whatever the pick; toSet drops equal items.
        cardsViewModel.cardItemsFlow.value = cardsViewModel.titlesUseCase.execute().map {
            CardUiItem(
                priority = it.priority,
                text = it.text,
            )
        }.toSet()
        return tool
    }
}
