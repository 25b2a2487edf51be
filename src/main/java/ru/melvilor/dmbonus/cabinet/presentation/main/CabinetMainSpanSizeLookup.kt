/*
 * Tells a GridLayoutManager how many columns each cabinet list row spans by looking up the adapter
 * item at that position and matching its state type. Most listed types fill the whole row, tile
 * menu items may share a row, and any unlisted type takes a single column.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import androidx.recyclerview.widget.GridLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem

/**
 * A spanCount larger than the grid's makes GridLayoutManager reject full-width items, and a
 * smaller one leaves them short of the row.
 */
class CabinetMainSpanSizeLookup(val spanCount: Int, val adapter: RecyclerAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions at or past itemCount get one column instead of indexing past the end of
        // adapter.items.
        if (position >= adapter.itemCount) return 1
        // With spanCount 2, a TileMenuItem.State whose isFullSpan is false returns 1, so two such
        // tiles sit side by side, while a TitleItem.State returns 2 and takes its own row. A new
        // full-width type needs an arm here.
        return when (val item = adapter.items[position]) {
            is DmTextItem.State -> spanCount
            is TitleItem.State -> spanCount
            is GoodDelimiterItem.State -> spanCount
            is SheedDraggerItem.State -> spanCount
            is SimpleBottomLoading.State -> spanCount
            is TextFieldItem.State -> spanCount
            is ProgressSimpleItem.State -> spanCount
            is RecyclerContainerItem.State ,  is GoodsRecommendationsListItem.State,  is RecommendShelfItem.State, is RecentlyViewedProductsItem.State, is RequestState,  is PromoCardItem.State, is CategoryItem.State, is CabinetMainTitleItem.State, is NotificationItem.State -> spanCount
            is TileMenuItem.State -> if (item.isFullSpan) spanCount else 1
            is BannerSimpleItem.State -> spanCount
            else -> 1
        }
    }
}
