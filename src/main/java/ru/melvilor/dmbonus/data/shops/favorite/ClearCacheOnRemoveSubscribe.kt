/*
 * When the delete request is subscribed, nulls the repository's favorites cache and clears its
 * required-address repository, so getFavoriteShops stops returning the old list.
 */
package ru.melvilor.dmbonus.data.shops.favorite

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class ClearCacheOnRemoveSubscribe(
    private val repository: FavoriteShopsRepository
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        repository.favoriteShopsCache = null
        repository.requiredAddressRepository.clear()
    }
}
