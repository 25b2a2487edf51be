/*
 * Tells a GridLayoutManager how many columns each adapter position takes. Items whose state is one
 * of a fixed set of full-width kinds take spanSize columns, and every other item takes one. The
 * adapter is read on each call, so the result follows whatever the adapter holds at layout time.
 */
package ru.melvilor.dmbonus.pageconstructor.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

/**
 * spanSize is the width given to listed items. For example, with a grid span count of 2 and
 * spanSize 2, a CategoryItem.State fills the row while an unlisted item takes half of it.
 */
class PageConstructorSpanSizeLookup(
    private val spanSize: Int,
    private val adapter: RecyclerAdapter
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A position with no item gives null here, which matches none of the checks below and so
        // spans one column.
        val item = adapter.getItemOrNull(position)
        // A new item kind that should fill the row must be added to this chain. A state type that
        // is not listed lays out one column wide.
        return if (item is SimpleBottomLoading.State ||
            item is EmptyItem.State ||
            item is DmTextItem.State ||
            item is ImageItem.State ||
            item is ImageItemWithAds.State ||
            item is ButtonItem.State ||
            item is CustomizedTimerItem.State ||
            item is LottieItem.State ||
            item is RecyclerContainerItem.State ||
            item is PageConstructorMenuItem.State ||
            item is PageConstructorSocialsItem.State ||
            item is PageConstructorTextItem.State ||
            item is PageConstructorYoutubeItem.State ||
            item is GoodsRecommendationsListItem.State ||
            item is GoodDelimiterItem.State ||
            item is FiltersFastContainerItem.State ||
            item is CategoryGoodsItem.State ||
            item is CategoryGoodsNewItem.State ||
            item is CategoryItem.State ||
            item is CategoryGoodsExpanderItem.State ||
            item is CategoryTop.State
        ) spanSize else 1
    }
}
