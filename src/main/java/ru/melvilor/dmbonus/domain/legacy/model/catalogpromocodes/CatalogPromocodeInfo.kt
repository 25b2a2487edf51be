package ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes

/**
 * Описание детальной страницы промокода
 */
data class CatalogPromocodeInfo(
    val promocode: CatalogPromocode
)
