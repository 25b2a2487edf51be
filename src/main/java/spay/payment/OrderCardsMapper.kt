/*
 * Picks the card list body out of an order screen response. Both a null response and a missing
 * body yield null.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class OrderCardsMapper : suspend (OrderScreenDataResponse?) -> ListOfCardsResponseBody? {
    override suspend fun invoke(response: OrderScreenDataResponse?): ListOfCardsResponseBody? {
        return response?.listOfCardsResponseBody
    }
}
