/*
 * Wraps banner loading in a callable use case. invoke switches to the injected dispatcher and runs
 * the loadBannersLambda extension. That extension reads the public regionsRepository and
 * bannerRepository fields, which is why they are not private.
 */
package ru.melvilor.dmbonus.retailrocket.banner.domain.usecase

import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel

class LoadBannersUseCase(
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val regionsRepository: ru.melvilor.dmbonus.domain.region.RegionRepository,
    val bannerRepository: ru.melvilor.dmbonus.retailrocket.banner.data.RetailRocketBannerRepository,
) {


    /**
     * filters may be null. It goes to the repository as it is, without being replaced by an empty
     * list.
     */
    class BannerRequest(
        val placement: String,
        val filters: List<String>?,
    )

    /**
     * Loads the banners of one placement on the use case's dispatcher.
     */
    suspend operator fun invoke(request: BannerRequest): BannerListModel =
        kotlinx.coroutines.withContext(dispatcher) { loadBannersLambda(request) }

}
