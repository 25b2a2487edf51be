package ru.melvilor.dmbonus.product.domain.model

/**
 * Перечисление поддерживаемых типов связи.
 */
enum class ProductLinkType {
    /**
     * Constant order fixes ordinal(), so reordering changes any ordinal-based comparisons.
     */
    BRAND,

    /**
     * Название текущей коллекции
     */
    COLLECTION,

    /**
     * Название категории
     */
    CATEGORY
}
