/*
 * Produces a search-row demo item: searchType picks one of four SearchItem.Type variants, each
 * with fixed sample data, and the result is wrapped with a constant id and query text. getItems
 * hands this delegate to SearchConfigurator, with the updater stored by onAction as host.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.search.SearchItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class SearchItemDelegate : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null

    /**
     * Starts at Suggest and is rewritten through SearchTypeProperty.
     */
    var searchType = SearchType.Suggest

    override fun toRecyclerItem(): RecyclerItem {
        // Shared by all four types.
        val id = "uikit_search_item_id_suggest"

        val target = "Металлические игрушки"

        // Suggest and Category share one drawable resource; Product loads its image from a URL and
        // formats two integer prices with currency; Address carries only text.
        val type = when (searchType) {
            SearchType.Suggest -> SearchItem.Type.Suggest(ImageValue.Res(R.drawable.ic_pin_store))
            SearchType.Category -> SearchItem.Type.Category(ImageValue.Res(R.drawable.ic_pin_store), "Категория")
            SearchType.Product -> SearchItem.Type.Product(ImageValue.Url("https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13"), PriceFormatter.formatIntegerWithCurrency(1499), PriceFormatter.formatIntegerWithCurrency(2999))
            SearchType.Address -> SearchItem.Type.Address("Звенигород")
        }

        return SearchItem.State(
            id = id,
            value = target,
            type = type
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(SearchItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * parent is passed as it stands, so calling before onAction gives buildDelegate a null host.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(
        parent,
        SearchConfigurator(this),
    ).items

    enum class SearchType {
        Suggest, Category, Product, Address
    }
}
