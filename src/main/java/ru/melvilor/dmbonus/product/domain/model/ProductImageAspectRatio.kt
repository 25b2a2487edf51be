/*
 * Image aspect ratios, each with a colon form in aspectRatio and an x form from toString; for
 * example, FOUR_TO_FIVE gives "4:5" and "4x5".
 */
package ru.melvilor.dmbonus.product.domain.model

/**
 * Формат изображения.
 */
enum class ProductImageAspectRatio(
    val aspectRatio: String
) {
    ONE_TO_ONE("1:1"), FOUR_TO_FIVE("4:5");

    override fun toString(): String =
        when (this) {
            ONE_TO_ONE -> _1_1
            FOUR_TO_FIVE -> _4_5
        }

    companion object {
        private const val _1_1 = "1x1"
        private const val _4_5 = "4x5"
    }
}
