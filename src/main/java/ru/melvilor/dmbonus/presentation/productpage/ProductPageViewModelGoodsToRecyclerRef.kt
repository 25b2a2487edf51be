/*
 * Packages a no-argument goodsToRecycler call on the view model as a Function0.
 */
package ru.melvilor.dmbonus.presentation.productpage

internal class ProductPageViewModelGoodsToRecyclerRef(private val receiver: ProductPageViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.goodsToRecycler()
    }
}
