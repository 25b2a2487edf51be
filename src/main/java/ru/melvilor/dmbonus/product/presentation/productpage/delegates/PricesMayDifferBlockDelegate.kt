/*
 * Appends a product-page block: a divider from the provider, then a gray title text of at most
 * three lines, taken from a string resource, saying that prices may differ.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class PricesMayDifferBlockDelegate(
    private val resManager: ResourceManager
): ProductBlocksDelegate() {

    override fun addBlock(
        goods: Goods,
        items: MutableList<RecyclerItem>
    ) {
        // With no provider set, the divider is skipped but the title is still added.
        productProvider?.addDivider("PricesMayDifferDivider", items)
        items.add(TitleItem.State(
            id = "Prices_May_Differ",
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.prices_may_differ),
            titleStyle = R.style.SimpleText14Gray,
            maxLines = 3
        ))
    }
}
