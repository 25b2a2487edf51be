package ru.melvilor.dmbonus.product.domain.model

/**
 * Вид идентификатора товара.
 */
enum class ProductIdentifierType {
    /**
     * valueOf() accepts only these exact names and throws IllegalArgumentException otherwise.
     */
    ARTICLE, PRODUCT_CODE
}
