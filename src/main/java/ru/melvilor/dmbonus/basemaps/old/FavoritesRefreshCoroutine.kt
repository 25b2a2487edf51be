/*
 * Reloads the favorites map and rebuilds the view model's store containers with fresh favorite
 * flags, recounting favorites in the filter delegate. The fetch runs on the view model's IO
 * dispatcher. On success, the new list replaces the containers and the map markers are refreshed.
 * On failure, the error is reported and logged, and the containers stay unchanged.
 */
package ru.melvilor.dmbonus.basemaps.old

import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Reloads favorites and updates the favorite flags of the view model's store containers.
 */
class FavoritesRefreshCoroutine(private val viewModel: BaseStoresMapViewModel) {

    suspend fun refresh() {
        runCatching {
            withContext(viewModel.ioDispatcher) {
                FavoritesFetchCoroutine(viewModel).invoke()
            }
        }.fold(
            onSuccess = { list ->
                viewModel.storeContainers = list
                viewModel.refreshMapMarkers(false)
            },
            onFailure = {
                viewModel.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                AppLogger.logException(it)
            }
        )
    }

    /**
     * Marks each store container as favorite or not and counts favorites in the filter delegate.
     */
    private class FavoritesFetchCoroutine(private val viewModel: BaseStoresMapViewModel) {

        suspend operator fun invoke(): List<StoreContainer> {
            val filterDelegate = viewModel.storeFilterDelegate
            val favorites = viewModel.getFavoritesSingle().await() as Map<String?, String?>
            // Reset before mapping so the count covers only this pass; for example, 3 containers
            // with 2 ids in the map end at 2.
            filterDelegate.favoritesCount = 0
            // A null container list yields an empty list, which then replaces the view model's
            // containers.
            return viewModel.storeContainers?.map {
                val store = it.store
                if (favorites.containsKey(store.id)) {
                    filterDelegate.favoritesCount++
                }
                if (viewModel.isFavoritesOnly()) {
                    filterDelegate.countStore(store)
                }
                // The value passed to refill may be null even when the key is present, since map
                // values are nullable.
                it.copy(
                    store = store.refill(
                        favorites.containsKey(store.id),
                        favorites[store.id]
                    )
                )
            }.orEmpty()
        }
    }
}
