package ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes

/**
 * Содержимое акции
 */
data class PromotionContentModel(
    val excusable: String,
    val personal: String
)
