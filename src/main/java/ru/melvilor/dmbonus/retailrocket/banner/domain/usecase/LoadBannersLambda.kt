/*
 * Loads banners for the current region by first asking the region repository for its region and
 * then passing that region's ISO code to the banner repository.
 */
package ru.melvilor.dmbonus.retailrocket.banner.domain.usecase

import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel

suspend fun LoadBannersUseCase.loadBannersLambda(
    request: LoadBannersUseCase.BannerRequest
): BannerListModel {
    val currentRegion = regionsRepository.getCurrentRegion()
    // The limit is fixed at 10. Placement and filters pass through unchanged.
    return bannerRepository.fetchBanners(
        10,
        request.placement,
        currentRegion.iso,
        request.filters,
    )
}
