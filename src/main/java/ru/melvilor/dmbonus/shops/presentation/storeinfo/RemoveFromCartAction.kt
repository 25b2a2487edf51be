/*
 * Removes the view model's current product from the cart, using the size variant when one is set
 * and otherwise the base goods.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

internal class RemoveFromCartAction(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        with (viewModel) {
            val loadedGoods = goods
            if (loadedGoods != null) {
                goodsDelegate.removeFromCart(productDelegateParamsMapper.fromGoods(secondaryGoods ?: loadedGoods))
            }
        }
    }
}
