/*
 * Flow collector adapter that maps each card-list response to a MerchantLogo carrying the merchant
 * logo URL and passes it downstream.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class MerchantLogoMapper(
    private val upstream: FlowCollector<MerchantLogo>,
) : FlowCollector<ListOfCardsResponseBody> {
    override suspend fun emit(value: ListOfCardsResponseBody) {
        upstream.emit(
            MerchantLogo(value.merchantInfo?.merchantLogoUrl)
        )
    }
}
