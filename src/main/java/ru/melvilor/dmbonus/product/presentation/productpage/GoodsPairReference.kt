/*
 * Wraps ProductPageViewModel.selectVariant as a (Goods, Goods?) -> Unit function value for
 * callbacks.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsPairReference(private val receiver: ProductPageViewModel) :
    Function2<Goods, Goods?, Unit> {

    override fun invoke(p1: Goods, p2: Goods?) {
        // Passes both arguments through in order, including a null second Goods.
        receiver.selectVariant(p1, p2)
    }
}
