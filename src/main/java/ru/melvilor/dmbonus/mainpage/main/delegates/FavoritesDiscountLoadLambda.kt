/*
 * Loads favorites for one discount block when the user is authorized and streams the results into
 * a FavoritesDiscountCollector. Otherwise it publishes an empty successful state without querying
 * anything.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.favorites.ObserveFavoritesUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class FavoritesDiscountLoadLambda(
    private val delegate: FavoritesDiscountDelegate,
    private val discount: BlocksData.BlockData.FavoritesDiscount,
) {
    suspend operator fun invoke() {
        val state = delegate.itemsState
        // isNeedLoadingState is true only while the items state still holds no items.
        if (delegate.isAuthorizedUseCase.execute()) {
            // Suspends until the favorites flow completes, asking for at most 20 products with
            // promo prices. The collector handles each emission.
            delegate.getFavoritesProductsInteractor.execute(
                parameters = ObserveFavoritesUseCase.FavoritesParams(
                    limit = 20,
                    needPromoPrices = true,
                    isNeedLoadingState = state.value.items.isEmpty()
                ),
                generalExceptionHandlerParams = GeneralExceptionHandlerParams.DEFAULT
            ).collect(FavoritesDiscountCollector(delegate, discount))
        } else {
            state.value = MainPageResult(items = emptyList(), status = LoadState2.SUCCESS)
        }
    }
}
