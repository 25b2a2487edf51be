/*
 * Routes a toggled tag to the same applyTagFilter call that TagSelectHandler uses.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagToggleHandler(
    private val receiver: CatalogFastFiltersDelegate
) : kotlin.jvm.functions.Function1<TagItem.State, kotlin.Unit> {
    override fun invoke(p1: TagItem.State) {
        receiver.applyTagFilter(p1)
    }
}
