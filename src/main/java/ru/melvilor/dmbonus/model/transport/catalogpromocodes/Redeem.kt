package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import fg.b_2

/**
 * A CatalogPromocode may have a null Redeem, in which case no countLeft is available.
 */
data class Redeem(
        @b_2("limit")
        val countLeft: Int
)
