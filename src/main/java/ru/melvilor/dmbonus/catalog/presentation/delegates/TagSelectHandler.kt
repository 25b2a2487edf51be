/*
 * Passes a selected tag's state unchanged to applyTagFilter on the fast filters delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagSelectHandler(
    private val receiver: CatalogFastFiltersDelegate
) : kotlin.jvm.functions.Function1<TagItem.State, kotlin.Unit> {
    override fun invoke(p1: TagItem.State) {
        receiver.applyTagFilter(p1)
    }
}
