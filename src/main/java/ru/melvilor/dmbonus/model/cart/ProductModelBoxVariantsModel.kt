package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.model.product.ProductModelBox

data class ProductModelBoxVariantsModel(
    val allBoxVariants: List<ProductModelBox>
) {
    /**
     * First box variant, or null when the list is empty.
     */
    val box: ProductModelBox? get() = allBoxVariants.getOrNull(0)
    val boxList: List<ProductModelBox> get() = allBoxVariants
}
