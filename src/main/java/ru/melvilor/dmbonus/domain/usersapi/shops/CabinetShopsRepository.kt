/*
 * Declares the user's favorite shops contract: adding and removing favorites, reading them via
 * RxJava Single or a suspend call, and a Completable logout notification.
 */
package ru.melvilor.dmbonus.domain.usersapi.shops

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops

interface CabinetShopsRepository {

    /**
     * @param [shopId] id of pos/store
     * @param [storeType] type of the store
     */
    fun addToFavorites(shopId: String, storeType: String): Single<String>
    fun removeFromFavorites(favoriteShopId: String): Single<String>
    fun getFavoriteStoresIds(): Single<Map<String, String?>>
    fun getFavoriteShops(): Single<FavoriteShops>
    /**
     * Suspend form of getFavoriteShops that returns FavoriteShops directly instead of wrapping it
     * in a Single.
     */
    suspend fun loadFavoriteShops(): FavoriteShops
    fun notifyAboutLogout(): Completable
}
