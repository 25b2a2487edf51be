/*
 * Groups size variants, box variants and a list of all variants into one data class value.
 */
package ru.melvilor.dmbonus.model.cart

data class ProductDelegateAllVariantModel(
        val sizeVariants: SizeVariantsModel,
        val boxVariants: BoxVariantsModel,
        val allVariants: List<AllVariantsModel>,
)
