/*
 * Passes each tag state straight to the delegate's removeFilterTagSelection, adding no logic of
 * its own.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagItemStateFunction(
    private val receiver: CatalogFastFiltersDelegate,
) : Function1<TagItem.State, Unit> {
    override fun invoke(p1: TagItem.State) {
        receiver.removeFilterTagSelection(p1)
    }
}
