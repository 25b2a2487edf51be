package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import fg.b_2

/**
 * Holds exactly one promocode, unlike CatalogPromocodes, which holds a list.
 */
data class CatalogPromocodeInfo(
        @b_2("promotion")
        val promocode: CatalogPromocode
)
