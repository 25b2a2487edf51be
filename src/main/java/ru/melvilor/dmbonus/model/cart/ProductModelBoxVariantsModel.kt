package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.model.product.ProductModelBox

data class ProductModelBoxVariantsModel(
    val allBoxVariants: List<ProductModelBox>
) {
    /**
     * The multi-piece box: index 0 is the single piece, as in RealVariants.box, so this is null
     * when the list holds no box.
     */
    val box: ProductModelBox? get() = allBoxVariants.getOrNull(1)
    val boxList: List<ProductModelBox> get() = allBoxVariants
}
