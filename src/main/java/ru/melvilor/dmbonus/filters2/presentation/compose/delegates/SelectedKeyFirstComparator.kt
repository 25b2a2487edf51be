/*
 * Comparator that puts the value matching the single selection's key ahead of all others, which
 * compare equal to each other.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

class SelectedKeyFirstComparator(
    private val singleState: FilterSelection.SingleSelection?,
) : Comparator<FilterValueWithUniqueId> {
    /**
     * With a null selection both sides are true, so every pair returns 0 and a stable sort keeps
     * the input order.
     */
    override fun compare(o: FilterValueWithUniqueId, o1: FilterValueWithUniqueId): Int {

        return compareValues(
            singleState?.valueFilterKey != o.filterKeyIdWithType,
            singleState?.valueFilterKey != o1.filterKeyIdWithType
        )
    }
}
