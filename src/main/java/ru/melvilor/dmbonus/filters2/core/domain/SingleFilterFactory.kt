/*
 * Wraps a filter value as a SingleSelection whose filterId and key equal valueKey.
 */
package ru.melvilor.dmbonus.filters2.core.domain

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

fun FilterKeyIdWithType.toSingleSelection(): FilterSelection.SingleSelection {
    return FilterSelection.SingleSelection(valueKey, this)
}
