/*
 * Builds the documents section of the product page. Each document on the goods becomes a clickable
 * row, and all rows are wrapped in one block appended to the shared item list after a divider.
 * Tapping a row opens that document's URL through NavExternal.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.navigation.common.api.NavExternal
import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class DocumentsDelegate(
    private val navExternal: NavExternal
) : ProductProviderDelegate() {

    fun addDocumentsBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val documentItems = mutableListOf<DocumentItem.State>()

        // A null document list adds nothing. Each row id is built from the URL, so two documents
        // with the same URL share an id. With three documents, indices 0 and 1 get the divider and
        // index 2 does not.
        goods.documents?.forEachIndexed { i, document ->
            documentItems.add(
                DocumentItem.State(
                    id = "document${document.url}",
                    title = document.title,
                    name = document.title,
                    link = document.url,
                    onClick = ::onDocumentClick,
                    // every item except the last one gets the divider offsets
                    divider = if (i != goods.documents?.size.orZeroInt() - 1) DpRectPresets.dividerPadding else null,
                )
            )
        }

        // When there are no documents, neither the divider nor the block is added, and items is
        // left untouched.
        if (documentItems.isNotEmpty()) {

            // If no provider is set, the divider is skipped but the block is still appended.
            productProvider?.addDivider("documentsDivider", items)

            items.add(
                DocumentsBlockItem.State(
                    id = "documentsBlockItem",
                    items = documentItems,
                )
            )
        }
    }

    private fun onDocumentClick(url: String) {
        navExternal.openUrl(url)
    }
}
