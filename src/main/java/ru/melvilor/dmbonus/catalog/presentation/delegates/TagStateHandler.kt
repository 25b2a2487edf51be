/*
 * A callback that forwards a tag state unchanged to removeFilterTagSelection on the fast-filters
 * delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagStateHandler(private val delegate: CatalogFastFiltersDelegate) : Function1<TagItem.State, Unit> {

    override fun invoke(tagState: TagItem.State) {
        delegate.removeFilterTagSelection(tagState)
    }
}
