/*
 * One callback class whose behaviour is picked by kind, serving either a goods-list fragment or a
 * favorite delivery selection fragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionFragment
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models.FavoriteDeliveryChoice
import ru.melvilor.dmbonus.ui.progresserror.RequestState

public final class GoodListCallback(
    private val kind: Int,
    private val fragment: Fragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kind 0 treats fragment as a BaseGoodsListFragment and value as a RequestState; any other
        // kind ignores value and sends FavoriteDeliveryChoice.PosChoice.
        when (kind) {
            0 -> (fragment as BaseGoodsListFragment).bindRequestState(
                value as RequestState,
            )
            else -> (fragment as AddFavoriteDeliverySelectionFragment).sendSelection(
                FavoriteDeliveryChoice.PosChoice,
            )
        }
    }
}
