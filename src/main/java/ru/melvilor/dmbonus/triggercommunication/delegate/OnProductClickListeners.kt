/*
 * Bundles the presenter-bound product callbacks into one value; as a data class, two bundles are
 * equal only when they hold the same callback instances, since no callback class overrides equals.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

data class OnProductClickListeners(
    val onCountClicked: GoodsCountClickFunction,
    val onBuyClicked: GoodsBuyClickFunction,
    val onPlusClicked: GoodsPlusClickFunction,
    val onMinusClicked: GoodsMinusClickFunction,
    val onCardClicked: GoodsCardClickFunction,
    val onFavoriteClicked: GoodsFavoriteClickFunction,
    val onTagClicked: TagClickFunction,
    val onProductNotificationClicked: ProductNotificationClickFunction
)
