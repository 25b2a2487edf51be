/*
 * Wraps a first-time fetch of all favorites as an RxJava Action, passing query to the repository
 * as id.
 */
package ru.melvilor.dmbonus.data.favorites

import io.reactivex.rxjava3.functions.Action

class FavoritesAllAction(
    val repository: FavoritesRepositoryImpl,
    val forceRefresh: Boolean,
    val query: String,
) : Action {

    override fun run() {
        repository.getFavoritesAll(refresh = forceRefresh, id = query, isFirstTime = true).h()
    }
}
