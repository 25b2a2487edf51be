package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

/*
 * Loads the checkout info for the given key and the currently resolved region.
 */
class ApplyRegionCoroutine(
    private val owner: CheckoutProductsDelegate,
    private val regionKey: String?,
) {

    /**
     * regionKey is passed as the promo argument. The region sent is the resolved region's iso
     * value.
     */
    suspend fun invoke(): Any? = owner.checkoutGoodsRepository.fetchCheckoutInfo(
        promo = regionKey.orEmpty(),
        region = owner.basketRegionInteractor.resolveRegion().iso,
    )
}
