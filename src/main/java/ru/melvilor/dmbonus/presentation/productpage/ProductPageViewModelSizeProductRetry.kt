/*
 * Captures one Goods so invoking this Function0 reruns the view model's loadSizeProduct for it.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods

internal class ProductPageViewModelSizeProductRetry(private val model: ProductPageViewModel, private val sizeGoods: Goods) : Function0<Unit> {
    override fun invoke() {
        model.loadSizeProduct(sizeGoods)
    }
}
