/*
 * Requests banner slots for bannerId through the owner's bannerInteractor and hands every emission
 * of the returned flow to a BannerFlowCollector bound to the same owner, suspending until that
 * flow completes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class BannerLoader(
    private val owner: ProductBannerDelegate,
    private val bannerId: String
) {
    suspend fun load() {
        // The region is read on every call, so a region change is picked up on the next load.
        owner.bannerInteractor(
            BannerSlotsUseCase.LoadParameters(
                id = bannerId,
                forceReload = true,
                setupCollectionLoadingTracker = false,
                filter = SlotsFilter(
                    inStock = true,
                    region = owner.regionsRepository.getCurrentRegion().iso,
                    pickupPoint = null,
                    site = "melvilor",
                    withPromotions = true
                ),
                doOnLoading = true
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(BannerFlowCollector(owner))
    }
}
