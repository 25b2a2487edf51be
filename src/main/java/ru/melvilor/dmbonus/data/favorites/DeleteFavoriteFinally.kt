package ru.melvilor.dmbonus.data.favorites

import io.reactivex.rxjava3.functions.Action

/**
 * doFinally of deleteFavorite: reloads the favorites list past the memory cache, as
 * FavoritesAllAction does, with the call's showPersonalPrice (refreshOnFinish), userSegment
 * (source) and splitPlatform (target).
 */
class DeleteFavoriteFinally(
    favoritesRepositoryImpl: FavoritesRepositoryImpl,
    refreshOnFinish: Boolean,
    source: String?,
    target: String?
) : Action by FavoritesAllAction(favoritesRepositoryImpl, refreshOnFinish, source, target)
