/*
 * Wraps a two-goods action and its two arguments into a no-argument callback that applies them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsPairAction(
    val action: (Goods, Goods) -> Unit,
    val first: Goods,
    val second: Goods,
) : () -> Unit {
    override fun invoke() {
        action(first, second)
    }
}
