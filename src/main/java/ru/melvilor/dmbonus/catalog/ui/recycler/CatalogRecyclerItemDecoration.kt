/*
 * Sets spacing around each item of a catalog RecyclerView by checking the class of the child view,
 * and paints a white rectangle behind cumulative discount items. getItemOffsets gives zero insets
 * to a long list of item views, 8dp on the left only to search query items, 16dp sides with 8dp
 * top and bottom to titles and to any view not listed, and a separate shape to cumulative discount
 * items. onDraw runs before the children draw, so the rectangle ends up underneath those items.
 */
package ru.melvilor.dmbonus.catalog.ui.recycler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
import ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem
import ru.melvilor.dmbonus.ui.progresserror.ProgressError
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.dpToPx

class CatalogRecyclerItemDecoration : RecyclerView.ItemDecoration() {

    private companion object {
        val CUMULATIVE_DISCOUNT_ITEM_MARGIN = Dp(16f).dpToPx()
        /**
         * Twice the margin, added to both the right and the bottom of the child in onDraw; with a
         * 16dp margin this is 32dp.
         */
        val CUMULATIVE_DISCOUNT_ITEM_DELTA_MARGIN = CUMULATIVE_DISCOUNT_ITEM_MARGIN * 2f
        /**
         * One Paint is shared by every onDraw call, so no Paint is created per frame.
         */
        val CUMULATIVE_DISCOUNT_BACKGROUND_PAINT = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    /**
     * Items get 16dp on the left and right, nothing on top and half the margin (8dp) below, so
     * stacked cumulative discount items sit 8dp apart while staying inset from both sides of the
     * list.
     */
    private fun setOutRectForCumulativeDiscount(outRect: Rect) {
        outRect.top = 0
        outRect.bottom = CUMULATIVE_DISCOUNT_ITEM_MARGIN / 2
        outRect.left = CUMULATIVE_DISCOUNT_ITEM_MARGIN
        outRect.right = CUMULATIVE_DISCOUNT_ITEM_MARGIN
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Matching is by view class, so a new item view that is not added to one of these branches
        // falls through to else and gets 16dp sides and 8dp top and bottom.
        when (view) {
            is CategoryGoodsItem.View,
            is CategoryGoodsNewItem.View,
            is CategoryItem.View,
            is CategoryGoodsExpanderItem.View,
            is ProgressError.View,
            is GoodsRecommendationsListItem.View,
            is RecommendShelfItem.View,
            is RecentlyViewedProductsItem.View,
            is GoodDelimiterItem.View,
            is GoodsEmptyItem.View,
            is GoodItemView,
            is GoodItemNewHardView,
            is DmTextItem.View,
            is ImageItem.View,
            is ImageItemWithAds.View,
            is ButtonItem.View,
            is CustomizedTimerItem.View,
            is LottieItem.View,
            is RecyclerContainerItem.View,
            is PageConstructorMenuItem.View,
            is PageConstructorSocialsItem.View,
            is PageConstructorTextItem.View,
            is PageConstructorYoutubeItem.View,
            is DeepDiscountItem.View,
            is FilterSecondControlItem.View,
            is FiltersFastContainerItem.View,
            is AdsGoodItem.ViewFull,
            is AdsGoodItem.View,
            is BrandCarouselItem.View,
            is EmptyItem.View-> {
                // All four sides are zero, so these items span the full width and touch their
                // neighbours.
                outRect.left = Dp(0f).dpToPx()
                outRect.top = Dp(0f).dpToPx()
                outRect.right = Dp(0f).dpToPx()
                outRect.bottom = Dp(0f).dpToPx()
            }

            is ProductSearchQueryItem.View -> {
                // The left side is the only inset, 8dp; the other three sides stay at zero.
                outRect.left = Dp(8f).dpToPx()
                outRect.top = Dp(0f).dpToPx()
                outRect.right = Dp(0f).dpToPx()
                outRect.bottom = Dp(0f).dpToPx()
            }

            is TitleItem.View -> {
                outRect.left = Dp(16f).dpToPx()
                outRect.top = Dp(8f).dpToPx()
                outRect.right = Dp(16f).dpToPx()
                outRect.bottom = Dp(8f).dpToPx()
            }

            is CumulativeDiscountItem.View -> {
                // The cumulative discount spacing lives in a helper so that it sits next to the
                // margin that onDraw also uses.
                setOutRectForCumulativeDiscount(outRect)
            }

            else -> {
                // Any view type not matched above lands here, with the same insets as TitleItem.
                outRect.left = Dp(16f).dpToPx()
                outRect.top = Dp(8f).dpToPx()
                outRect.right = Dp(16f).dpToPx()
                outRect.bottom = Dp(8f).dpToPx()
            }
        }
    }

    /**
     * ItemDecoration.onDraw paints before the item views, so this rectangle shows as a background
     * behind each CumulativeDiscountItem.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children that are attached now are visited. The rectangle always starts at the
        // canvas origin, so it also covers everything above and to the left of the child. For
        // example, at 3x density the 16dp margin is 48px and the delta is 96px, so a child with
        // right 400 and bottom 300 gets a rectangle from 0,0 to 496,396.
        parent.children.forEach { child ->
            when (child) {
                is CumulativeDiscountItem.View -> canvas.drawRect(
                    0f,
                    0f,
                    child.right.toFloat() + CUMULATIVE_DISCOUNT_ITEM_DELTA_MARGIN,
                    child.bottom.toFloat() + CUMULATIVE_DISCOUNT_ITEM_DELTA_MARGIN,
                    CUMULATIVE_DISCOUNT_BACKGROUND_PAINT
                )
            }
        }
        // The base implementation runs last, after every background rectangle is painted.
        super.onDraw(canvas, parent, state)
    }
}
