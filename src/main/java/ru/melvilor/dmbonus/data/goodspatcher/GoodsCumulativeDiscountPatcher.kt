/*
 * Prepares catalogue items for display by filling their cumulative discount data around a deep
 * discount update. Only the `Goods` entries of the input are kept. When the cumulative discount
 * flag is on, each item first gets `fillAfter` with the region code (or null) and the partial
 * flag. Then the repository updates the items. After a successful update, and again only with the
 * flag on, each item gets a user level status looked up by its brand. The result is false only
 * when the update throws.
 */
package ru.melvilor.dmbonus.data.goodspatcher

import kotlinx.coroutines.flow.first

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountRepository
import ru.melvilor.dmbonus.domain.cumulativediscount.GetUserLevelsUseCase
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.SuccessOnlyFlow
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

internal class GoodsCumulativeDiscountPatcher(
    private val feature: FeatureFlagManager,
    private val regionsRepository: RegionRepository,
    private val deepDiscountRepository: DeepDiscountRepository,
    private val getBrandIdsAndCumulativeDiscountMapUseCase: GetUserLevelsUseCase
) : GoodsPatcher {

    override suspend fun patchGoods(goods: List<Any?>, withRegion: Boolean, partial: Boolean): Boolean {
        // Other element types are dropped without notice; an empty result still reaches
        // `updateItems`.
        val goods = goods.filterIsInstance<Goods>()
        if (feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)) {
            goods.forEach {
                it.fillAfter(
                    region = if (withRegion) {
                        // The current region is requested again for every item, not once per call.
                        regionsRepository.getCurrentRegion().iso
                    } else null,
                    partial,
                )
            }
        }
        // Any exception here returns false and skips the status step, but the `fillAfter` changes
        // already made stay on the items.
        try {
            deepDiscountRepository.updateItems(goods)
        } catch (e: Exception) {
            return false
        }

        // The flag is checked a second time, so the status is filled only after the update
        // succeeded.
        if (feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)) {
            fillUserLevelStatus(goods)
        }

        return true
    }

    // Without loaded data the status is reset to null for every item
    private suspend fun fillUserLevelStatus(goods: List<Goods>) {
        // Only the first value of the wrapped flow is used; a brand id missing from the loaded map
        // yields `BrandNotParticipate`.
        val map = SuccessOnlyFlow(getBrandIdsAndCumulativeDiscountMapUseCase.execute(Unit, GeneralExceptionHandlerParams.DEFAULT))
            .first()
            ?.getDataOrNull() as Map<String, CumulativeDiscountUserLevelStatus>?
        goods.forEach { good ->
            good.cumulativeDiscountUserLevelStatus = map?.getOrDefault(
                good.getGoodsBrand()?.id.orEmpty(),
                CumulativeDiscountUserLevelStatus.BrandNotParticipate,
            )
        }
    }
}
