/*
 * Submits checkout on the IO dispatcher: it loads personal price parameters, resolves the basket
 * region, then passes both, with the key and the delegate's currentProductId, to
 * checkoutGoodsRepository.submitCheckout and returns its result.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCheckoutDataLambda(
    private val delegate: CheckoutProductsDelegate,
    private val key: String
){

    suspend operator fun invoke() =
        withContext(Dispatchers.IO) {
            checkoutRequest()
        }

    private suspend fun checkoutRequest() = run {
        val personalPriceParams = delegate.personalPriceParamsInteractor.loadPersonalPriceParams()
        // A null currentProductId is sent as an empty promoCode.
        delegate.checkoutGoodsRepository.submitCheckout(
                key = key,
                promoCode = delegate.currentProductId ?: "",
                myItemsPersonal = personalPriceParams.isShowPersonalPrice,
                userSegment = personalPriceParams.userSegment,
                regionIso = delegate.basketRegionInteractor.resolveRegion().iso
        )
    }
}
