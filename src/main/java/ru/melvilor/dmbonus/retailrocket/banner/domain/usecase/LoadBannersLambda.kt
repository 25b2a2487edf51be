package ru.melvilor.dmbonus.retailrocket.banner.domain.usecase

suspend fun LoadBannersUseCase.loadBannersLambda(
    request: LoadBannersUseCase.BannerRequest
): Any? {
    val currentRegion = regionsRepository.getCurrentRegion()
    // Always asks for 10 banners, scoped to the current region's iso code.
    return bannerRepository.fetchBanners(
        10,
        request.placement,
        currentRegion.iso,
        request.filters,
    )
}
