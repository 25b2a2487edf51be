/*
 * Shows the favourite-goods counter for non-null states and hides it for null.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter

internal class FavoriteCounterBinder(
    private val fragment: CartFragment
) : FlowCollector<FavoriteGoodsCounter.State?> {

    override suspend fun emit(it: FavoriteGoodsCounter.State?) {
        if (it == null) {
            fragment.favoriteGoodsCounter?.visibility = View.GONE
        } else {
            // The counter is made visible before binding; a null value hides it without rebinding,
            // so its last bound state stays in place.
            fragment.favoriteGoodsCounter?.visibility = View.VISIBLE
            fragment.favoriteGoodsCounter?.bindState(it)
        }
    }
}
