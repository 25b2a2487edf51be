/*
 * Stores each received shelf state on the marketing delegate, then has it refresh with its last
 * state so the change is redrawn.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

class ShelfClickHandler(
    private val delegate: CartMarketingDelegate,
) : (RecommendShelfState) -> Unit {
    override fun invoke(shelf: RecommendShelfState) {
        delegate.shelfState = shelf
        delegate.refresh(delegate.lastState)
    }
}
