/*
 * Refreshes the basket: it loads the mini cart when either v3 flag is on, and otherwise syncs the
 * basket list.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateBasket(
    model: CatalogGoodsListViewModel
): Any? {
    return if (model.isApiV3Enable || model.isMinicartApiV3Enable) {
        model.getMiniCartInteractor.load()
    } else {
        model.basketListInteractor.syncIfNeeded()
        // The sync branch returns Unit instead of a loaded cart.
        Unit
    }
}
