/*
 * Tests whether a filter key belongs to the provider's filter by comparing valueKey alone.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterProvider

internal class BrandKeyMatcher(
    private val filterProvider: FilterProvider
) : (FilterKeyId) -> Boolean {

    /**
     * Other fields of FilterKeyId play no part, so two keys that differ only in those fields still
     * match.
     */
    override fun invoke(filterKey: FilterKeyId): Boolean =
        filterKey.valueKey == filterProvider.filterKeyId.valueKey
}
