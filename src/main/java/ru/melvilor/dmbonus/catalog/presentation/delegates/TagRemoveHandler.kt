/*
 * Hands the removed tag's state straight to removeFilterTagSelection on the fast filters delegate,
 * adding no logic of its own.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagRemoveHandler(
    private val receiver: CatalogFastFiltersDelegate
) : kotlin.jvm.functions.Function1<TagItem.State, kotlin.Unit> {
    override fun invoke(p1: TagItem.State) {
        receiver.removeFilterTagSelection(p1)
    }
}
