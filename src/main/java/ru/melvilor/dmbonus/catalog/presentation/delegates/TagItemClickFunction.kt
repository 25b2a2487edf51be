/*
 * Passes each tapped tag's state straight to the delegate's applyTagFilter, with no checks of its
 * own.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.uikit.tag.TagItem

public class TagItemClickFunction(
    private val receiver: CatalogFastFiltersDelegate,
) : Function1<TagItem.State, Unit> {
    override fun invoke(p1: TagItem.State) {
        receiver.applyTagFilter(p1)
    }
}
