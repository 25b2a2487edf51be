/*
 * Exposes recently viewed products as a Flow of Result2 for the current region. createFlow may
 * first emit Loading, then loads personal-price parameters and the region and reads the product
 * limit from a feature flag. It queries the repository and emits Success with the list as
 * returned, without the goods patching the interactor applies. Dispatchers.IO and the error
 * reporter are handed to the FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.recentlyviewedproducts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.recentlyviewedproducts.RecentlyViewedProductsRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class RecentlyViewedProductsUseCase(
    private val recentlyViewedProductsRepository: RecentlyViewedProductsRepository,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val featureFlags: FeatureFlagManager
) : FlowUseCase<RecentlyViewedProductsUseCase.Parameters, RecentlyViewedProducts>(
    Dispatchers.IO,
    generalExceptionHandlerDelegate
) {

    /**
     * isNeedLoadingState decides whether collectors see Loading before the result.
     */
    data class Parameters(
        val isNeedLoadingState: Boolean
    )

    override fun createFlow(parameters: Parameters): Flow<Result2<RecentlyViewedProducts>> = flow {
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        getPersonalPriceParamsInteractor.loadPersonalPriceParams().also { personalParams ->
            val currentRegion = regionsRepository.getCurrentRegion()
            // Same limit rule as the interactor: 12.7 from the flag gives 12, and a missing flag
            // gives 10.
            val productsLimit = featureFlags.getDoubleValue(FeatureFlag.MinNumberRecentlyViewedProducts)?.toInt() ?: 10
            val products = recentlyViewedProductsRepository.getRecentlyViewedProducts(
                currentRegion.iso,
                productsLimit,
                personalParams.isShowPersonalPrice,
                personalParams.userSegment
            )
            // Emitted at most once; if any load above throws, no Success is emitted.
            emit(Result2.Success(products))
        }
    }

}
