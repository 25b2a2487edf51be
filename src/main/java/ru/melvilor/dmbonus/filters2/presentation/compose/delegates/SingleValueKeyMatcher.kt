/*
 * Predicate that is true when a key's valueKey equals the selection's filterId, the same test
 * SingleFilterDelegate uses to find the keys of a filter.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

class SingleValueKeyMatcher(
    private val singleState: FilterSelection.SingleSelection,
) : (FilterKeyIdWithType) -> Boolean {
    override fun invoke(type: FilterKeyIdWithType): Boolean {
        return singleState.filterId == type.valueKey
    }
}
