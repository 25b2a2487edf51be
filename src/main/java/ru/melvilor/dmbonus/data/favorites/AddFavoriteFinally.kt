package ru.melvilor.dmbonus.data.favorites

import io.reactivex.rxjava3.functions.Action

/**
 * doFinally of addFavorite: reloads the favorites list past the memory cache, as FavoritesAllAction
 * does, with the call's showPersonalPrice (refreshOnFinish) and userSegment (fastBuy).
 */
class AddFavoriteFinally(
    favoritesRepositoryImpl: FavoritesRepositoryImpl,
    refreshOnFinish: Boolean,
    fastBuy: String?
) : Action by FavoritesAllAction(favoritesRepositoryImpl, refreshOnFinish, fastBuy, null)
