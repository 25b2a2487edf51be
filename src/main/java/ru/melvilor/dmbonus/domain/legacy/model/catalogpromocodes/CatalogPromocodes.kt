/*
 * Pairs a list of promo codes with a Meta value, and provides a shared empty instance.
 */
package ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes

import ru.melvilor.dmbonus.domain.legacy.model.Meta

/**
 * Список промокодов с мета-информацией
 */
data class CatalogPromocodes(
    val meta: Meta,
    val promoCodes: List<CatalogPromocode>
) {

    companion object {

        /**
         * A single shared value: all three Meta arguments are zero and the list is empty.
         */
        val EMPTY = CatalogPromocodes(
            meta = Meta(
                0,
                0,
                0
            ),
            promoCodes = listOf()
        )

    }

}
