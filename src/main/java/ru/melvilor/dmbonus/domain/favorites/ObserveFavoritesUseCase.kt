package ru.melvilor.dmbonus.domain.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

/**
 * Flows run on Dispatchers.IO, and failures go to the given ErrorReporter.
 */
class ObserveFavoritesUseCase(
    val favoritesRepository: FavoritesRepository,
    val regionsRepository: RegionRepository,
    val goodsPatcher: GoodsPatcher,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val getFavoritePartitionInteractor: FavoritePartitionInteractor,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<ObserveFavoritesUseCase.Parameters, Any>(Dispatchers.IO, generalExceptionHandlerDelegate) {

    /**
     * offset defaults to 0, so omitting it starts from the first page.
     */
    data class Parameters(
        val limit: Int,
        val offset: Int = 0,
        val needPromoPrices: Boolean?,
        val isNeedLoadingState: Boolean,
    )

    /**
     * The flow is cold: each collection runs FavoritesGoodsFlow again with these parameters. Items
     * are typed Any, so collectors must check the type.
     */
    override fun createFlow(parameters: Parameters): Flow<Any> {
        return flow(
            FavoritesGoodsFlow(
                parameters = parameters,
                parentUseCase = this
            )
        )
    }
}
