/*
 * Adapts two click sources to one Function1<Any, Any> whose meaning is fixed by kind at
 * construction.
 */
package ru.melvilor.dmbonus.checkout.mapper

import android.view.View
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RecommendationReportHandler
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView

// Dispatches on [kind]: 0 reports a goods click from checkout, any other value handles a favorite delivery method view click
public class GoodsClickAdapter(private val target: Any, private val kind: Int) : Function1<Any, Any> {
    /**
     * target and the argument are cast according to kind; a target or argument of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(goods: Any): Any {
        return when (kind) {
            0 -> {
                (target as RecommendationReportHandler)
                    .invoke(
                        Analytics.AnalyticsEventType.GoodsFromCheckout.itemListId,
                        (goods as Goods).id
                    )
                // Returns Unit so that this branch still yields a value of type Any.
                Unit
            }
            else -> FavoriteDeliveryMethodItemView.onItemClick(target as FavoriteDeliveryMethodItemView, goods as View)
        }
    }
}
