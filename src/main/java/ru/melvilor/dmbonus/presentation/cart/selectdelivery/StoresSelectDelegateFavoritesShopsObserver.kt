/*
 * Loads favorite shops through the interactor, returning any thrown exception as a failed Result.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

internal suspend fun StoresSelectDelegate.favoritesShopsObserver() = runCatching {
    storesInteractor.loadFavoriteShops()
}
