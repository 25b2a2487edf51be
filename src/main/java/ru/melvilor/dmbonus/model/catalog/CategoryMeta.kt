/*
 * Holds paging numbers and breadcrumb categories for a catalog listing, plus an optional promo
 * flag.
 */
package ru.melvilor.dmbonus.model.catalog

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class CategoryMeta(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val breadcrumbs: List<Category>,
    val isUnpublishedPromo: Boolean?
)
