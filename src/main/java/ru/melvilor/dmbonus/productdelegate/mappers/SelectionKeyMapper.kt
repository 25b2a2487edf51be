/*
 * Derives per-purpose selection ids by appending a fixed suffix to a uuid, so one uuid yields four
 * distinct keys.
 */
package ru.melvilor.dmbonus.productdelegate.mappers

object SelectionKeyMapper {

    fun boxSelectionId(uuid: String): String =
        "${uuid}BoxSelection"

    fun countSelectionId(uuid: String): String =
        "${uuid}CountSelection"

    fun sizeSelectionId(uuid: String): String =
        "${uuid}SizeSelection"

    fun deepDiscountId(uuid: String): String =
        "${uuid}DeepDiscount"
}
