/*
 * Suspend function that returns the response's listOfCardsResponseBody, or null when the response
 * itself is null.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

public class CardsResponseLambda : suspend (OrderScreenDataResponse?) -> ListOfCardsResponseBody? {
  override suspend fun invoke(response: OrderScreenDataResponse?): ListOfCardsResponseBody? = response?.listOfCardsResponseBody
}
