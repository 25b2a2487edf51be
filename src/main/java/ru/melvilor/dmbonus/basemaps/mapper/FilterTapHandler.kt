/*
 * Turns a tag tap into a filter selection; the tag state is dropped and the same filter and source
 * given at construction go to the selection function every time.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.store.delegate.FilterClickFunction
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.uikit.tag.TagItem

class FilterTapHandler(
        private val onFilterSelected: FilterClickFunction,
        private val filter: StoreFilter,
        private val source: Analytics.StoreFilterSource
) : (TagItem.State) -> Unit {
    override fun invoke(tagState: TagItem.State) {
        onFilterSelected.invoke(filter, source)
    }
}
