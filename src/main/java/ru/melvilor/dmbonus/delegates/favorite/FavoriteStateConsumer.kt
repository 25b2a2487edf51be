/*
 * Unpacks the id-and-flag pair from FavoriteShopIdMapper into the listener's two arguments: the
 * favourite id first, the membership flag second.
 */
package ru.melvilor.dmbonus.delegates.favorite

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.shops.presentation.storeinfo.FavoriteChangeHandler

class FavoriteStateConsumer(private val listener: (String?, Boolean) -> Unit) : Consumer<Pair<String?, Boolean>> {
    override fun accept(favorite: Pair<String?, Boolean>) {
        listener.invoke(favorite.first, favorite.second)
    }
}
