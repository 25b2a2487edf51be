/*
 * Builds tool state for a chosen payment tool. It finds the matching card, evaluates d.c with the
 * owner's featuresHandler for two BnplTag values, and passes the results to ToolStateFactory.
 */
package spay.payment

import androidx.arch.core.executor.d
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class SelectToolLambda(private val owner: BnplViewModel) {

    suspend fun invoke(
        toolInfo: ListOfCardsResponseBody,
        selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool
    ): ToolStateFactory {
        // Matches by card number; with no match the first listed tool is used, and a null tool
        // list leaves selected null.
        val selected = toolInfo.paymentToolInfo.toolList?.firstOrNull { tool ->
            tool.cardNumber == selectedTool.cardNumber
        } ?: toolInfo.paymentToolInfo.toolList?.first()

        val showBalance = d.c(owner.featuresHandler, BnplTag.CARD_BALANCE, null)

        // True only when the COMPOUND_WALLET check passes and the tool has additional cards: a
        // count of 2 gives true, while 0 or null gives false.
        val walletOpenningAvailable = when {
            d.c(owner.featuresHandler, BnplTag.COMPOUND_WALLET, null) -> {
                (selected?.countAdditionalCards ?: 0) > 0
            }
            else -> false
        }

        // The third flag is always false here.
        return ToolStateFactory.create(showBalance, walletOpenningAvailable, false, selected)
    }
}
