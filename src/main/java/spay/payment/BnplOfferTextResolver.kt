/*
 * Passes a BNPL plan's offer text through j.h and, when that gives a non-null OfferText, loads
 * titles for its links through the owner's use case before returning it.
 */
package spay.payment

import androidx.compose.runtime.changelist.j
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class BnplOfferTextResolver(
    private val owner: BnplViewModel2
) {

    suspend fun resolve(body: PaymentPlanBnplResponseBody?): OfferText? {
        return body?.offerText?.let { text ->
            j.h(text)?.also {
                owner.getAgreementLinksTitlesUseCase.loadLinkTitles(
                    AgreementLinksRequestParams(it.links)
                )
            }
        }
    }
}
