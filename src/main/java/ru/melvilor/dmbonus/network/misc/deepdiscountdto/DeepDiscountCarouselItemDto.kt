/*
 * Describes one deep discount carousel entry, with every field nullable, including its nested
 * content.
 */
package ru.melvilor.dmbonus.network.misc.deepdiscountdto

data class DeepDiscountCarouselItemDto(
    val id : Int?,
    val name : String?,
    val active : Boolean?,
    val type : String?,
    val content: DeepDiscountCarouselContentDto?
)
