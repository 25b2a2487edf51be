/*
 * Bundles a product's size, box and default variant models with a flat list of all variants.
 */
package ru.melvilor.dmbonus.model.cart

data class ProductModelDelegateAllVariantModel(
    val sizeVariants: SizeVariantsModel,
    val boxVariants: ProductModelBoxVariantsModel,
    val defaultVariants: DefaultVariantsModel,
    val allVariants: List<AllVariantsModel>
)
