/*
 * Loads one page of favorite products and emits it to a flow collector, with a Loading result
 * first when the params ask for it. Personal price settings and the favorites partition go into
 * the request. The response becomes a goods list for the current region, and its items are patched
 * before the Success result is emitted.
 */
package ru.melvilor.dmbonus.domain.favorites

import java.util.EnumSet
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.toGoodsList
import ru.melvilor.dmbonus.utils.domain.Result2

internal class FavoritesGoodsFlow(
    private val params: ObserveFavoritesUseCase.FavoritesParams,
    private val owner: ObserveFavoritesUseCase
) {
    suspend fun collect(collector: FlowCollector<Result2<GoodsList>>) {
        if (params.isNeedLoadingState)
            collector.emit(Result2.Loading)

        // This is loaded first because its show-personal-price flag and user segment are passed
        // into the favorites request.
        val personalPriceParams = owner.getPersonalPriceParamsInteractor.loadPersonalPriceParams()

        // The remaining parameters keep their default values
        val favoritesResponse = owner.favoritesRepository.suspendGetFavorites(
            limit = params.limit,
            offset = params.offset,
            params = EnumSet.of(FavoriteExpandParams.PRODUCTS),
            showPersonalPrice = personalPriceParams.isShowPersonalPrice,
            needPromoPrices = params.needPromoPrices,
            userSegment = personalPriceParams.userSegment,
            splitPlatform = owner.getFavoritePartitionInteractor.getPartition()?.value
        )
        val goodsList = favoritesResponse.toGoodsList(owner.regionsRepository.getCurrentRegion().iso)

        owner.goodsPatcher.patchGoods(goodsList.items)

        collector.emit(Result2.Success(goodsList))
    }
}
