/*
 * Declares the data operations for a user's favorite products: add and delete return a Completable
 * that only signals completion or error, list calls return a Single or a suspend result holding a
 * FavoritesListModel, and getFavoritesBehaviour exposes a BehaviorSubject that hands each new
 * subscriber the latest list. Most calls take showPersonalPrice and userSegment, so pricing is
 * chosen per request.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.math.BigDecimal
import java.util.EnumSet
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesListModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

interface FavoritesRepository {

    fun addFavorite(
        userId: String,
        productId: String,
        showPersonalPrice: Boolean,
        userSegment: String?,
        initialPrice: BigDecimal? = null,
        sings: List<String>? = null
    ): Completable

    fun deleteFavorite(
        userId: String,
        favoriteId: Long,
        showPersonalPrice: Boolean,
        userSegment: String?,
        productId: String?,
        splitPlatform: String?
    ): Completable

    fun getFavoritesAll(
        showPersonalPrice: Boolean,
        userSegment: String?,
        splitPlatform: String? = null,
        isForce: Boolean = false
    ): Single<FavoritesListModel>

    /**
     * Takes no user or pricing arguments, unlike getFavoritesAll.
     */
    fun getFavoritesAllAnon(): Single<FavoritesListModel>

    fun getFavoritesBehaviour(): BehaviorSubject<List<FavoriteModel>>

    /**
     * This is the coroutine variant; limit and offset default to null, and params picks which
     * FavoriteExpandParams parts to expand.
     */
    suspend fun suspendGetFavorites(
        limit: Int? = null,
        offset: Int? = null,
        params: EnumSet<FavoriteExpandParams>? = null,
        showPersonalPrice: Boolean,
        needPromoPrices: Boolean? = false,
        userSegment: String?,
        splitPlatform: String? = null,
        requiredAddressDataModel: RequiredAddressDataModel? = null,
        isCheaperNow: Boolean = false,
        isFromCabinet: Boolean = false
    ): FavoritesListModel
}
