/*
 * Holds what a product-page banner block works with (authorization state, banner slots, regions,
 * ad labelling, preferences and onboarding navigation) plus the current banner value.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.zooonboardingindm.api.ZooOnBoardingNav

class ProductBannerDelegate(
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val getSlotsInteractor: BannerSlotsUseCase,
    internal val regionsRepository: RegionRepository,
    private val markAdvertisementDelegate: AdsLabelDelegate,
    private val dmPreferences: AppPreferences,
    private val navZooOnBoardingInDm: ZooOnBoardingNav,
) : ProductProviderDelegate() {
    /**
     * Null until a banner is assigned, so every reader has to handle the no-banner case.
     */
    internal var banner: BannerData? = null
}
