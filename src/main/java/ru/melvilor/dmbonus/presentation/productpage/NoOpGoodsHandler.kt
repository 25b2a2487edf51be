/*
 * Singleton with the goods-handler call shape that ignores its item.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods

object NoOpGoodsHandler {
    operator fun invoke(item: Goods) {
        // no-op
    }
}
