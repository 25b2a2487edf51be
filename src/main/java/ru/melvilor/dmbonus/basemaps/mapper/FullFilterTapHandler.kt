/*
 * Turns a tag tap into a full-filter selection; the tag state is dropped and the same filter and
 * source given at construction go to the FilterClickReference every time.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.store.delegate.FilterClickReference
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.uikit.tag.TagItem

class FullFilterTapHandler(
        private val onFullFilterSelected: FilterClickReference,
        private val filter: StoreFilter,
        private val source: Analytics.StoreFilterSource
) : (TagItem.State) -> Unit {
    override fun invoke(tagState: TagItem.State) {
        onFullFilterSelected.invoke(filter, source)
    }
}
