package ru.melvilor.dmbonus.domain.recommendations

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks

/**
 * Loads one recommendations shelf of the current region and the build's site.
 */
class RecommendationsInteractor(
    private val shelfRepository: RetailRocketShelfRepository,
    private val regionsRepository: RegionRepository,
    private val personalPriceParamsUseCase: PersonalPriceParamsUseCase,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * products and categoryIds narrow the shelf to those goods and categories, filterSearch to a
     * search query; an express listing asks for goods of the chosen store or pickup point. Every
     * good comes back marked as a recommendation.
     */
    suspend fun getRecommendations(
        placement: RecommendationRequest.Placement,
        products: List<String>? = null,
        categoryIds: List<String>? = null,
        filterSearch: String? = null,
        isExpress: Boolean = false,
    ): RecommendationModel {
        val regionIso = regionsRepository.getCurrentRegion().iso
        val params = personalPriceParamsUseCase.loadPersonalPriceParams()
        val site = when {
            BuildConfigChecks.isZooBuild(buildConfigProvider) -> AppConfig.BrandCode.ZOO.value
            BuildConfigChecks.isEsheBuild(buildConfigProvider) -> AppConfig.BrandCode.ESHE.value
            else -> AppConfig.BrandCode.DM.value
        }
        val model = shelfRepository.getRecommendations(
            minLimit = MIN_COUNT,
            limit = MAX_COUNT,
            idPlacement = placement.code,
            site = site,
            typeShelf = null,
            regionId = regionIso,
            scope = filterSearch,
            categoryIdList = categoryIds,
            productIdList = products,
            userSegment = params.userSegment,
            isAddPersonalPrice = params.isShowPersonalPrice,
            shouldSetAddressLocation = isExpress,
            offset = null,
        )
        model.goods.forEach {
            it.fillAfter(regionIso)
            it.isRecommendation = true
        }
        return model
    }

    private companion object {
        const val MIN_COUNT = 3
        const val MAX_COUNT = 30
    }
}
