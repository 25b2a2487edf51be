/*
 * Decides per goods whether a shelf card gets a view-tracking state. When the shelf is trackable,
 * it returns a TrackableState keyed by the goods id whose onView runs a GoodsClickAction for the
 * card-view delegate; otherwise it returns null.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardViewDelegate
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData

class TrackableStateFunction(
    private val mapper: ContentMapper,
    private val isTrackable: Boolean,
    private val onCardView: CardViewDelegate,
) : Function1<Goods, ViewState?> {

    override fun invoke(goods: Goods): ViewState? =
        if (isTrackable) {
            ViewState.TrackableState(
                optionalData = ViewsAnalyticsData(
                    id = goods.id,
                    viewData = ViewData.RecommendShelfViewData(
                        onView = { GoodsClickAction(onCardView, goods).invoke() }
                    ),
                ),
            )
        } else {
            // Null means the card gets no tracking state.
            null
        }
}
