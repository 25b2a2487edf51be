/*
 * Holds every size variant, a separate list of available ones and a set of size ids, and
 * linearSizeTitle defaults to null.
 */
package ru.melvilor.dmbonus.model.cart

data class SizeVariantsModel(
    val allSizeVariants: List<SizeVariantModel>,
    val availableSizeVariants: List<SizeVariantModel>,
    val sizesIdsSet: Set<String>,
    val linearSizeTitle: String? = null
)
