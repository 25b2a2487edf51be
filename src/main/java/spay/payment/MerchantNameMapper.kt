/*
 * Returns androidx.work.o.c on the spay_empty_string resource when hints report that binding is
 * needed; otherwise it returns the card list's merchant name as plain UiTexts, empty if
 * merchantInfo or the name is null.
 */
package spay.payment

import spay.sdk.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class MerchantNameMapper(
    private val hints: PaymentHintsProvider
) {
    suspend fun map(body: ListOfCardsResponseBody): Any {
        return if (hints.isBindingNeeded()) {
            androidx.work.o.c(R.string.spay_empty_string)
        } else {
            val merchantName = body.merchantInfo?.merchantName ?: ""
            UiTexts.plain(merchantName, "text", merchantName)
        }
    }
}
