/*
 * Loads the favorites block for FavoritesBlockDelegate and writes the outcome to that delegate's
 * state. For an authorized user it collects the favorites use case. Each emitted Result2 goes to
 * the APM reporter, is stored as the owner's goodsList and is handed to loadFavoritesItems. A
 * guest gets an empty SUCCESS result, and the use case is not called. load suspends until the
 * favorites flow completes.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class FavoritesLoader(
    private val owner: FavoritesBlockDelegate,
    private val favorites: BlocksData.BlockData.Favorites
) {

    suspend fun load() {
        val favoritesFlow = owner.state

        if (owner.authorizationDelegate.isAuthorizedUseCase.isAuthorized()) {
            // Zoo builds ask for 30 items and other builds for 10. A loading state is requested
            // only while the block holds no items, so a refresh over existing items skips it.
            owner.favoritesProductsInteractor.execute(
                ObserveFavoritesUseCase.FavoritesParams(
                    if (BuildConfigChecks.isZooBuild(owner.buildConfigProvider)) 30 else 10,
                    null,
                    isNeedLoadingState = favoritesFlow.value.items.isEmpty()
                ),
                GeneralExceptionHandlerParams.DEFAULT
            ).collect(
                FavoritesCollector(
                    owner = owner,
                    favorites = favorites
                )
            )
        } else {
            // A guest gets an empty list marked SUCCESS rather than an error.
            val result = MainPageResult(emptyList(), LoadState2.SUCCESS)
            favoritesFlow.value = result
        }
    }

    private class FavoritesCollector(
        private val owner: FavoritesBlockDelegate,
        private val favorites: BlocksData.BlockData.Favorites
    ): FlowCollector<Result2<GoodsList>> {

        override suspend fun emit(value: Result2<GoodsList>) {
            handleGoods(value)
        }

        private suspend fun handleGoods(result: Result2<GoodsList>) {
            owner.blockApmEventsProcessor.reportBlock(result, favorites)

            // goodsList is set before loadFavoritesItems, so the owner already holds this result
            // while the items are built.
            owner.goodsList = result
            owner.loadFavoritesItems(favorites, result)
        }
    }
}
