/*
 * Toggles the favourite state of tapped goods after marking the presenter's content viewed.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsFavoriteClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.run {
            markContentViewed()
            // Passes isCheckout as true and builds the analytics item with the trigger
            // communications page value as its list name; skipped when productDelegate is null.
            productDelegate?.toggleFavourite(
                model = productDelegateParamsMapper.map(goods),
                isCheckout = true,
                item = FavouritesItem.FavouritesItemFactory.create(goods, listName = AnalyticsPage.TRIGGER_COMMUNICATIONS.value)
            )
        }
    }
}
