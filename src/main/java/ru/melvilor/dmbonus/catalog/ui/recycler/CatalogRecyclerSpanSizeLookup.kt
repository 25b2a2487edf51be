/*
 * Works out how many grid columns each adapter position takes in a GridLayoutManager. Headings,
 * filters, banners, loaders, recommendation shelves and other whole-row entries get the full
 * width, and everything else gets one column. The layout manager calls getSpanSize for each
 * position it lays out. The item is read from the shared adapter on every call, so the answer
 * follows the adapter's current contents rather than a snapshot. defaultSpan must not be larger
 * than the layout manager's span count, because GridLayoutManager rejects an item that asks for
 * more spans than the grid has.
 */
package ru.melvilor.dmbonus.catalog.ui.recycler

import androidx.recyclerview.widget.GridLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem
import ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

/**
 * Listed item types take the full default span; all other items take a single span.
 */
class CatalogRecyclerSpanSizeLookup(
    private val defaultSpan: Int,
    private val adapter: RecyclerAdapter,
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * For example, with defaultSpan 2, a TitleItem.State at position 0 returns 2 and fills its
     * row, while two unlisted items in a row each return 1 and sit side by side. Only the
     * StateFull variant of AdsGoodItem is listed, so any other AdsGoodItem state falls through to
     * a single column.
     */
    override fun getSpanSize(position: Int): Int {
        // The count is read fresh on each call, so inserts and removals in the adapter take effect
        // on the next layout pass without rebuilding this lookup.
        val count = adapter.itemCount
        // Guards the lookup against an index outside the adapter; such positions get a single span.
        if (position >= count) return 1
        // If this returns null, no `is` check below matches, so the position falls to the else
        // branch and gets one column.
        val item = adapter.getItemOrNull(position)
        // Every listed type leads to the same result, so the order of the checks does not matter.
        // Because `is` also matches subclasses, any subtype of a listed state is full width too.
        // RequestState is tested as a type itself, not through a nested State.
        return when {
            item is DmTextItem.State ||
                    item is TitleItem.State ||
                    item is CategoryGoodsItem.State ||
                    item is CategoryGoodsNewItem.State ||
                    item is CategoryItem.State ||
                    item is CategoryGoodsExpanderItem.State ||
                    item is TextFieldItem.State ||
                    item is FilterSecondControlItem.State ||
                    item is FilterCategorySortItem.State ||
                    item is FiltersFastContainerItem.State ||
                    item is ProgressSimpleItem.State ||
                    item is GoodsRecommendationsListItem.State ||
                    item is RecommendShelfItem.State ||
                    item is RecentlyViewedProductsItem.State ||
                    item is GoodDelimiterItem.State ||
                    item is RequestState ||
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
                    item is DeepDiscountItem.State ||
                    item is GoodItemNewHard.State ||
                    item is AdsGoodItem.StateFull ||
                    item is SimpleBottomLoading.State ||
                    item is CumulativeDiscountItem.State ||
                    item is EmptyItem.State ->
                defaultSpan
            else ->
                1
        }
    }
}
