/*
 * Predicate that matches a FilterKeyIdWithType to a single selection by comparing its valueKey
 * with the selection's filterId.
 */
package ru.melvilor.dmbonus.filters2.domain.productfiltersession.filterhandler

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

/**
 * Matcher for single filter selection by value key.
 */
internal class ValueKeyMatcher(private val filterKey: FilterSelection.SingleSelection) : Function1<FilterKeyIdWithType, Boolean> {
    override operator fun invoke(filterKeyIdWithType: FilterKeyIdWithType): Boolean {
        // Used with removeIf, so every matching entry is removed.
        return filterKeyIdWithType.valueKey == filterKey.filterId
    }
}
