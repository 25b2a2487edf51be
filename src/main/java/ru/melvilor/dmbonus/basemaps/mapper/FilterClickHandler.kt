/*
 * Adapts a tag click into a filter selection by ignoring the tag state and passing the filter and
 * source fixed at construction to the selection function on each click.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.store.delegate.FilterClickFunction
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.uikit.tag.TagItem

class FilterClickHandler(
        private val onFilterSelected: FilterClickFunction,
        private val filter: StoreFilter,
        private val source: Analytics.StoreFilterSource
) : (TagItem.State) -> Unit {
    override fun invoke(tagState: TagItem.State) {
        onFilterSelected.invoke(filter, source)
    }
}
