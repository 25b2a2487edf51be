/*
 * Turns a product's document list into one documents block on the product page. Each document
 * becomes a DocumentItem state whose tap opens its url through the navigator. The block, preceded
 * by a divider requested from productProvider, is appended to the shared item list only when at
 * least one document exists.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem
import ru.melvilor.dmbonus.utils.Dimens

class DocumentsBlockDelegate(private val nav: Navigator) : ProductBlocksDelegate() {

    private fun onDocumentClick(url: String) {
        nav.openBrowser("", url)
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val documents = mutableListOf<DocumentItem.State>()
        // A null documents list leaves the block out. Padding example: with three documents,
        // indexes 0 and 1 get Dimens.x3_5 and index 2 gets null. Ids are built from the url, so
        // two documents with the same url share an id.
        goods.documents?.forEachIndexed { index, document ->
            documents.add(
                DocumentItem.State(
                    id = "document${document.url}",
                    title = document.title,
                    format = document.format,
                    url = document.url,
                    onClick = { url -> onDocumentClick(url) },
                    // the last document gets no bottom space
                    dmPadding = if (index != (goods.documents?.size ?: 0) - 1) Dimens.x3_5 else null
                )
            )
        }
        if (documents.isNotEmpty()) {
            // With no productProvider the safe call skips the divider, but the block is still
            // added.
            productProvider?.addDivider(S_DOCUMENTS_DIVIDER, items)
            items.add(
                DocumentsBlockItem.State(
                    id = ID_DOCUMENTS_BLOCK_ITEM,
                    values = documents
                )
            )
        }
    }

    companion object {
        const val S_DOCUMENTS_DIVIDER = "documentsDivider"
        const val ID_DOCUMENTS_BLOCK_ITEM = "documentsBlockItem"
    }
}
