/*
 * Tells a GridLayoutManager how many spans each adapter item takes. Widget cards and prize cards
 * take one span, which matches the two columns PrizeItemDecoration lays out. The other listed item
 * states take two spans, so each fills a whole row. Anything else takes one span, including
 * positions where getItemOrNull finds no item.
 */
package ru.melvilor.dmbonus.promocoins.utils

import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsAddressStubItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizesHeaderItem
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class PrizeSpanSizeLookup(private val adapter: RecyclerAdapter) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // The branches are checked in order and the first matching type wins. A null item matches
        // none of them and falls to else.
        val item = adapter.getItemOrNull(position)
        return when (item) {
            is AppbarV2Item.State -> 2
            is PromocoinsMainScreenHeaderItem.State -> 2
            is PromocoinsWidgetCardItem.State -> 1
            is PromocoinsAddressStubItem.State -> 2
            is PromocoinsPrizeItem.State -> 1
            is PromocoinsPrizesHeaderItem.State -> 2
            is RequestState -> 2
            is PromocoinsAddressItem.State -> 2
            is NotificationItem.State -> 2
            else -> 1
        }
    }

}
