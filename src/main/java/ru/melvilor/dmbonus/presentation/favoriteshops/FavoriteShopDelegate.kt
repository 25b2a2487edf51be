/*
 * Loads and toggles the favorite flag of a shop or point of sale for UI callers, using RxJava on
 * the IO scheduler and delivering results on the Android main thread. Pos stores go through
 * userPosInteractor and every other Store through userShopsInteractor. updateFavoriteState turns
 * the interactor's favorites map into a (favoriteShopId, isFavorite) pair for the callback.
 * favAction updates the UI first: it passes createShopInfo a copy with the flag flipped, then
 * sends it again with the returned id on success, or reverts it and shows an error toast on
 * failure. The StoreInfoData overloads run the same flow and rewrap the store in a copy of the
 * data, and dispose cancels both pending subscriptions.
 */
package ru.melvilor.dmbonus.presentation.favoriteshops

import android.app.Application
import mw.Schedulers
import nv.AndroidSchedulers
import o10.UserPosInteractor
import pv.Disposable
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.ui.R
import v10.UserShopsInteractor
import ru.melvilor.dmbonus.nav.Navigator

class FavoriteShopDelegate(
    private val app: Application,
    private val userShopsInteractor: UserShopsInteractor,
    private val userPosInteractor: UserPosInteractor,
    private val nav: Navigator
) {
    /**
     * Holds the latest favorite-state lookup, which updateFavoriteState disposes before starting
     * another so only the newest lookup reports back.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the subscription from the most recent favAction call.
     */
    private var favDisposable: Disposable? = null

    /**
     * Stops both subscriptions so no callback reaches a caller that has gone away.
     */
    fun dispose() {
        favDisposable?.dispose()
        disposable?.dispose()
    }

    fun updateFavoriteState(store: Store, result: (String?, Boolean) -> Unit) {
        disposable?.dispose()
        // Errors are dropped by the empty handler, so result is never called when the lookup
        // fails.
        disposable = if (store is Store.Pos) {
            userPosInteractor.favoriteIds()
        } else {
            userShopsInteractor.favoriteIds()
        }.map { map ->
            favoriteStateOf(store, map)
        }.subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair -> result(pair.first, pair.second) },
                { /*Ignore*/ }
            )
    }

    fun updateFavoriteState(storeData: StoreInfoData, result: (String?, Boolean) -> Unit) = updateFavoriteState(storeData.store, result)

    fun favAction(
        store: Store,
        createShopInfo: (Store) -> Unit,
        successAction: ((Boolean) -> Unit)? = null,
        errorAction: (() -> Unit)? = null,
    ) {
        val isPos = store is Store.Pos
        // The current flag picks the direction: a favorite store is removed, any other store is
        // added.
        val observer = if (store.favorite) {
            if (!isPos) {
                userShopsInteractor.dellFromFavorite(store)
            } else {
                userPosInteractor.dellFromFavorite(store)
            }
        } else {
            // Adding needs an id, so a store with a null id returns here before the UI is touched
            // or anything is subscribed.
            val id = store.id ?: return
            if (!isPos) {
                userShopsInteractor.addToFavorite(id)
            } else {
                userPosInteractor.addToFavorite(id)
            }
        }
        // Example: favorite false gives isFavorite true, shown at once while the old
        // favoriteShopId is kept until the call finishes.
        val isFavorite = !store.favorite
        createShopInfo(favoriteStore(store, store.favoriteShopId, isFavorite))
        // On success the emitted value becomes the new favoriteShopId; on error the flag goes back
        // to its old value.
        favDisposable = observer
            .subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { favActionSuccess(createShopInfo, store, isFavorite, successAction,it) },
                { facActionError(errorAction, createShopInfo, store, isFavorite,it) }
            )
    }

    /**
     * Same flow as the Store overload, but each callback gets a copy of the whole StoreInfoData
     * with only its store replaced.
     */
    fun favAction(
        storeData: StoreInfoData,
        createShopInfo: (StoreInfoData) -> Unit,
        successAction: ((Boolean) -> Unit)? = null,
        errorAction: (() -> Unit)? = null,
    ) {
        val store = storeData.store
        val isPos = storeData.store is Store.Pos
        val observer = if (store.favorite) {
            if (!isPos) {
                userShopsInteractor.dellFromFavorite(store)
            } else {
                userPosInteractor.dellFromFavorite(store)
            }
        } else {
            val id = store.id ?: return
            if (!isPos) {
                userShopsInteractor.addToFavorite(id)
            } else {
                userPosInteractor.addToFavorite(id)
            }
        }
        val isFavorite = !store.favorite
        createShopInfo(storeData.copy(store = favoriteStore(storeData.store, storeData.store.favoriteShopId, isFavorite)))
        favDisposable = observer
            .subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { favActionDataSuccess(createShopInfo, storeData, isFavorite, successAction,it) },
                { favActionDataError(errorAction, createShopInfo, storeData, isFavorite,it) }
            )
    }

    /**
     * Only Shop and Pos carry the favorite fields, so any other Store subtype comes back
     * unchanged.
     */
    fun favoriteStore(store: Store, favoriteShopId: String?, favorite: Boolean): Store = when (store) {
        is Store.Shop -> store.copy(favorite = favorite, favoriteShopId = favoriteShopId)
        is Store.Pos -> store.copy(favorite = favorite, favoriteShopId = favoriteShopId)
        else -> store
    }

    /**
     * Key presence decides the flag and the value is the favoriteShopId; with map {"42" to "7"},
     * store id "42" gives ("7", true) and id "43" gives (null, false).
     */
    private fun favoriteStateOf(store: Store, map: Map<String?, *>): Pair<String?, Boolean> {
        val containKey = map.containsKey(store.id)
        val id = map[store.id] as String?
        return id to containKey
    }

    private fun facActionError(
        errorAction: (() -> Unit)?,
        createShopInfo: (Store) -> Unit,
        store: Store,
        isFavorite: Boolean,
        throwable: Throwable,
    ) {
        errorAction?.invoke()
        nav.showMessage(app.getString(R.string.general_toast_error), true)
        // Passing !isFavorite restores the store's original flag, undoing the early update made in
        // favAction.
        createShopInfo(favoriteStore(store, store.favoriteShopId, !isFavorite))
    }

    private fun favActionDataError(
        errorAction: (() -> Unit)?,
        createShopInfo: (StoreInfoData) -> Unit,
        store: StoreInfoData,
        isFavorite: Boolean,
        throwable: Throwable,
    ) {
        errorAction?.invoke()
        nav.showMessage(app.getString(R.string.general_toast_error), true)
        createShopInfo(store.copy(store = favoriteStore(store.store, store.store.favoriteShopId, !isFavorite)))
    }

    private fun favActionSuccess(
        createShopInfo: (Store) -> Unit,
        store: Store,
        isFavorite: Boolean,
        successAction: ((Boolean) -> Unit)?,
        id: String?,
    ) {
        // The id emitted by the add or delete call replaces favoriteShopId in the store handed
        // back.
        createShopInfo(favoriteStore(store, id, isFavorite))
        successAction?.invoke(isFavorite)
    }

    private fun favActionDataSuccess(
        createShopInfo: (StoreInfoData) -> Unit,
        store: StoreInfoData,
        isFavorite: Boolean,
        successAction: ((Boolean) -> Unit)?,
        id: String?,
    ) {
        createShopInfo(store.copy(store = favoriteStore(store.store, id, isFavorite)))
        successAction?.invoke(isFavorite)
    }
}
