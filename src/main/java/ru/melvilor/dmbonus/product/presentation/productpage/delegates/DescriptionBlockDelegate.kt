/*
 * Builds the product description section of a product page list: a divider, a localized title and
 * an expandable description item. The expanded state lives in this delegate rather than in the
 * item. The item reads it through getIsExpanded and sets it through onMoreClick, so rebuilding the
 * list keeps the same state. Link taps go to the deep-link handler with analytics, and table taps
 * open a browser page showing the table HTML.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DescriptionBlockDelegate(
    private val deepLink: DeepLinkHandler,
    private val resManager: ResourceManager,
    private val nav: Navigator
) : ProductBlocksDelegate() {

    /**
     * задается эта ширина для верной верстки текста
     */
    var listWidth = 0

    /** Set once the description was expanded, so the rebuilt item stays expanded. */
    private var isDescriptionExpanded = false

    /**
     * Appends three entries in order: a divider, the title, then the description. The caller's
     * list is changed in place, and nothing is returned.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // When productProvider is null the safe call skips the divider, and the title and
        // description are still added.
        productProvider?.addDivider(
            id = "about_item_divider",
            items = items
        )

        items.add(
            TitleItem.State(
                id = ABOUT_ITEM_TITLE_ID,
                title = resManager.getString(R.string.product_card_description),
                titleStyle = R.style.Bold_135B_Black,
                dmPadding = Dimens2.titlePadding,
                dmMargins = Dimens2.titleMargin
            )
        )

        // listWidth is read here on each call, so it must be set before addBlock runs or the item
        // is built with width 0. Link taps fall back to CATALOG(0) as the view source when there
        // is no provider or it has no viewFrom. getIsExpanded reads the flag at the moment it is
        // called, not when the item is built. Nothing in this class resets the flag to false.
        items .add(
            AboutGoodNewItem.State(
                id = goods.id,
                description = goods.description,
                listWidth = listWidth.toFloat(),
                more = resManager.getString(R.string.show_more_new),
                urlClicked = { url ->
                    deepLink.handleWithAnalytics(
                        url,
                        productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0)
                    )
                },
                tableSpanClicked = { html ->
                    nav.openBrowser(
                        resManager.getString(R.string.product_card_table),
                        html = html
                    )
                },
                getIsExpanded = { isDescriptionExpanded },
                onMoreClick = { isDescriptionExpanded = true }
            )
        )
    }

    companion object {
        /**
         * Fixed id for the title item, so each call to addBlock gives the title the same id.
         */
        private const val ABOUT_ITEM_TITLE_ID = "about"
    }
}
