/*
 * Adds the view model's current product to the cart, using the size variant when one is set and
 * otherwise the base goods.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

internal class AddToCartAction(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        with (viewModel) {
            val loadedGoods = goods
            if (loadedGoods != null) {
                goodsDelegate.addToCart(productDelegateParamsMapper.fromGoods(secondaryGoods ?: loadedGoods))
            }
        }
    }
}
