/*
 * Tag selection callback that sets the listing offset to the tag's page index and refreshes the
 * view model state.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductListFilterItem
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy

internal class TagSelectedFunction(private val receiver: ArticleViewModel) : (TagItemLegacy.State) -> Unit {
    override fun invoke(state: TagItemLegacy.State) {
        val data = state.data
        // Tags whose data is not a product-list filter item are ignored.
        if (data is ServicesContentProductListFilterItem) {
            receiver.listingOffset = data.pageIndex
            receiver.updateState()
        }
    }
}
