/*
 * Tells a GridLayoutManager how many columns each adapter row takes. Rows whose state is one of
 * the listed header, title, loader, container or express states fill the full defaultSpan, and
 * every other row takes a single column. The companion's getSpan can work out a column count from
 * the screen width and a wanted card width in dp.
 */
package ru.melvilor.dmbonus.ui.recycler

import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlin.math.max
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem
import ru.melvilor.dmbonus.ui.categoryitem.CategoryGoodsItem
import ru.melvilor.dmbonus.ui.express.goods.ExpressGoodsShortItem
import ru.melvilor.dmbonus.ui.express.payment.ExpressPaymentItem
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.headmenu.HeadMenuItem
import ru.melvilor.dmbonus.ui.popularcategories.PopularCategoriesListItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem
import ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem
import ru.melvilor.dmbonus.ui.social.SocialContainerItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.dpToPx
import utils.getScreenWidth

class RecyclerSpanSizeLookup(private val defaultSpan: Int, private val adapter: RecyclerAdapter) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Positions at or past itemCount get 1 without calling getItem, so a lookup for a stale
     * position does not read out of range; otherwise, with defaultSpan 3, three unlisted states
     * such as product cards share one row.
     */
    override fun getSpanSize(position: Int) = if (position >= adapter.itemCount) 1
        else when (adapter.getItem(position)) {
            is TextItem.State -> defaultSpan
            is TitleItem.State -> defaultSpan
            is GoodDelimiterItem.State -> defaultSpan
            is SheedDraggerItem.State -> defaultSpan
            is CategoryGoodsItem.State -> defaultSpan
            is SimpleBottomLoading.State -> defaultSpan
            is SearchInput.State -> defaultSpan
            is HeadMenuItem.State -> defaultSpan
            is GoodsFiltersItem.State -> defaultSpan
            is ProgressSimpleItem.State -> defaultSpan
            is RecyclerContainerItem.State -> defaultSpan
            is GoodsRecommendationsListItem.State -> defaultSpan
            is CategoriesForYouListItem.State -> defaultSpan
            is PopularCategoriesListItem.State -> defaultSpan
            is SocialContainerItem.State -> defaultSpan
            is RequestState -> defaultSpan
            is ExpressGoodsShortItem.State.Available -> defaultSpan
            is ExpressGoodsShortItem.State.Unavailable -> defaultSpan
            is ExpressGoodsShortItem.State.Ordered -> defaultSpan
            is ExpressGoodsShortItem.State.UnOrdered -> defaultSpan
            is ExpressPaymentItem.State -> defaultSpan
            is ServiceTitleItem.State -> defaultSpan

            else -> 1
        }

    companion object {
        /**
         * Возвращает span (число колонок) для RecyclerView, но не меньше 1
         * @param cardWidthDp - примерная "нужная ширина" ячеек в dp
         */
        fun getSpan(cardWidthDp: Float): Int {
            val cardWidthPx = dpToPx(cardWidthDp)
            // The integer division rounds down: with a 1080 px screen and a card that dpToPx turns
            // into 440 px, 1080 / 440 = 2 columns, and a card wider than the screen gives 0, which
            // max raises to 1.
            return max(1, getScreenWidth() / cardWidthPx)
        }
    }
}
