/*
 * Pulls the card list out of an order screen response, or yields null when the response is null.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class CardsListMapper {
    suspend operator fun invoke(orderScreenDataResponse: OrderScreenDataResponse?) =
        orderScreenDataResponse?.listOfCardsResponseBody
}
