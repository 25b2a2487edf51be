/*
 * Wraps exactly one carousel item rather than a list of items.
 */
package ru.melvilor.dmbonus.deepdiscount.model

data class DeepDiscountCarouselModel(
    val item: DeepDiscountCarouselItemModel
)
