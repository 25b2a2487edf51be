/*
 * Returns the response's spasibo bonuses body, or null when response is null.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

class SpasiboBonusesLambda {
    suspend operator fun invoke(response: OrderScreenDataResponse?) = response?.spasiboBonusesResponseBody
}
