/*
 * Pairs an authorization string with the request body for a card-list request.
 */
package spay.payment

import spay.sdk.domain.model.request.ListOfCardsRequestBody

internal data class GetListOfCardsUseCaseRequestParams(
    val authorization: String,
    val listOfCardsRequestBody: ListOfCardsRequestBody,
)
