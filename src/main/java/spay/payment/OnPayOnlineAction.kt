/*
 * Order result holding the chosen payment tool, a BNPL flag and optional bonuses.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal data class OnPayOnlineAction(
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean,
    val bonuses: BonusesInfo?,
) : OrderResult()
