/*
 * Forwards a card view to the delegate only when the shelf is not trackable, passing the card's
 * goods, or null when the state is null.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardViewDelegate
import ru.melvilor.dmbonus.ui.gooditem.GoodItem

class CardViewFunction(
    private val mapper: ContentMapper,
    private val isTrackable: Boolean,
    private val onCardView: CardViewDelegate,
) : Function1<GoodItem.State?, Unit> {

    override fun invoke(goodItemState: GoodItem.State?) {
        // For trackable shelves, TrackableStateFunction builds a tracking state instead, and its
        // onView reaches the same delegate type.
        if (isTrackable.not()) {
            onCardView.invoke(goodItemState?.goods)
        }
    }
}
