/*
 * Wraps one optional carousel item, which Gson leaves null when absent.
 */
package ru.melvilor.dmbonus.network.misc.deepdiscountdto

data class DeepDiscountCarouselDto(
    val item: DeepDiscountCarouselItemDto?
)
