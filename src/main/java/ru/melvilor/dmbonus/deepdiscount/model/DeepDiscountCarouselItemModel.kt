/*
 * Carries a carousel item's id, name, type and active flag, with content that may be null.
 */
package ru.melvilor.dmbonus.deepdiscount.model

data class DeepDiscountCarouselItemModel(
    val id: Int,
    val name: String,
    val active: Boolean,
    val type: String,
    val content: DeepDiscountCarouselContentModel?
)
