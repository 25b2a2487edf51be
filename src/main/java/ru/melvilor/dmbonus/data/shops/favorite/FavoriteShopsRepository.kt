/*
 * Serves the user's favorite shops from the users-stores API and keeps the last loaded
 * FavoriteShops in favoriteShopsCache. Both read paths return that field when it is set. Otherwise
 * the Rx path loads through favoriteShopsLoadSynchronizer, the suspend path calls the API
 * directly, and both store the result. Add and remove fetch a token first, then clear the cache
 * and the required-address repository as soon as the API request is subscribed.
 */
package ru.melvilor.dmbonus.data.shops.favorite

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.network.users.UsersStoresApi
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class FavoriteShopsRepository(
    val userRepository: UserSelfRepository,
    val tokenRepository: TokenRepository,
    val usersStoresApi: UsersStoresApi,
    val favoriteShopsLoadSynchronizer: CacheHolder<FavoriteShops>,
    val requiredAddressRepository: RequiredAddressRepository,
) : CabinetShopsRepository {

    /**
     * The two subscribe hooks also null this field, and null forces the next read to load again.
     */
    var favoriteShopsCache: FavoriteShops? = null

    override fun addToFavorites(
        shopId: String,
        storeType: String
    ): Single<String> {
        // The token comes before the request. A 409 reaches the caller as
        // AddFavoriteShopException.Conflict, and success yields the new entry's id or an empty
        // string.
        return tokenRepository.getTokenSingle()
            .flatMap { csrf ->
                usersStoresApi.addFavoriteShop(
                    token = csrf,
                    favoriteShop = FavoriteShop(null, false, storeCode = shopId, storeType = storeType)
                ).doOnSubscribe(ClearCacheOnAddSubscribe(this))
            }
            .map(AddedShopIdMapper)
            .onErrorResumeNext(AddFavoriteErrorMapper)
    }

    override fun getFavoriteShops(): Single<FavoriteShops> {
        // The field is copied into a local once, so the null check and the returned value use the
        // same snapshot.
        val favoriteShops = favoriteShopsCache

        return if (favoriteShops != null) {
            Single.just(favoriteShops)
        } else {
            // A failed load leaves the cache null, so the next call tries again.
            favoriteShopsLoadSynchronizer.loadCached(
                loader = FavoriteShopsSupplier(this) as () -> Single<FavoriteShops>,
                doOnSuccess = { favoriteShopsCache = it },
                doOnError = { favoriteShopsCache = null }
            )
        }
    }

    override fun getFavoriteStoresIds(): Single<Map<String, String?>> {
        return userRepository.getUserSelfSingle().flatMap { userSelf ->
            when (userSelf) {
                is UserSelf.Authorized -> {
                    usersStoresApi.getFavoriteShopsCompact()
                        .map(StoreCodeToIdMapper)
                }

                is UserSelf.Anonymous -> {
                    // Anonymous users trigger no request and get an empty map.
                    Single.just(emptyMap())
                }
            }
        }
    }

    override suspend fun loadFavoriteShops(): FavoriteShops {
        val currentFavoriteShopsCache = favoriteShopsCache

        return if (currentFavoriteShopsCache != null) {
            currentFavoriteShopsCache
        } else {
            // The API result is stored in the cache, so the next call on either read path returns
            // it without a request.
            usersStoresApi.getFavoriteShopsSuspend().also {
                favoriteShopsCache = it
            }
        }
    }

    override fun notifyAboutLogout(): Completable {
        return Completable.fromAction(ClearFavoriteShopsAction(this))
    }

    override fun removeFromFavorites(favoriteShopId: String): Single<String> {
        // Unlike add, errors here pass through unmapped. Success yields the removed entry's id or
        // an empty string.
        return tokenRepository.getTokenSingle()
            .flatMap { csrf ->
                usersStoresApi.deleteFavoriteShop(
                    token = csrf,
                    favoriteShopId = favoriteShopId,
                ).map(RemovedShopIdMapper)
                    .doOnSubscribe(ClearCacheOnRemoveSubscribe(this))
            }
    }
}
