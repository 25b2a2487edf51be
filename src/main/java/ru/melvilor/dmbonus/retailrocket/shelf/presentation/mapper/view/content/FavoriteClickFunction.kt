/*
 * Binds a shelf card's position to the favorite-click delegate, so the card passes only the goods
 * and the delegate gets both.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.FavoriteClickDelegate

class FavoriteClickFunction(
    private val delegate: FavoriteClickDelegate,
    private val position: Int,
) : Function1<Goods, Unit> {

    override fun invoke(goods: Goods) {
        delegate.invoke(goods, position)
    }
}
