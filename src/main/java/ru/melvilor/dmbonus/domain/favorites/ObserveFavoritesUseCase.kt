/*
 * Exposes the favorites list as a flow of Result2<GoodsList> for the given paging parameters. The
 * FlowUseCase base is built with Dispatchers.IO and an ErrorReporter. createFlow delegates all
 * work to FavoritesGoodsFlow and passes this use case as its owner, which gives that flow the
 * repositories, goods patcher, price-params use case and partition interactor held here.
 */
package ru.melvilor.dmbonus.domain.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

class ObserveFavoritesUseCase(
    val favoritesRepository: FavoritesRepository,
    val regionsRepository: RegionRepository,
    val goodsPatcher: GoodsPatcher,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val getFavoritePartitionInteractor: FavoritePartitionInteractor,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<ObserveFavoritesUseCase.FavoritesParams, GoodsList>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    /**
     * offset defaults to 0, so omitting it requests the first page of limit items.
     */
    data class FavoritesParams(
        val limit: Int,
        val needPromoPrices: Boolean?,
        val isNeedLoadingState: Boolean,
        val offset: Int = 0,
    )

    /**
     * The flow is cold: each collection runs FavoritesGoodsFlow again with these parameters.
     */
    override fun createFlow(parameters: FavoritesParams): Flow<Result2<GoodsList>> {
        return flow {
            // collect(this) forwards every emission of FavoritesGoodsFlow into this flow's
            // collector.
            FavoritesGoodsFlow(
                params = parameters,
                owner = this@ObserveFavoritesUseCase
            ).collect(this)
        }
    }
}
