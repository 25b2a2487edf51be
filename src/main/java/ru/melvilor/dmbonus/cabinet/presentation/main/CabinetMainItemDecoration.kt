/*
 * Sets the spacing and shape of the cabinet's main list items according to each view's type.
 * getItemOffsets gives recommendations, promo cards, banners, category rows and titles their
 * margins, and paints category rows with a background colour. onDrawOver then walks the visible
 * category rows and compares each row's data with the adapter items just before and after it. From
 * that it rounds the top, the bottom, both ends or neither end, so that consecutive rows with
 * equal data look like one card, and it adds a top margin where such a run begins.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CabinetMainItemDecoration: RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Pixel values computed once when the companion object is loaded; the top margin of
         * category rows switches between the first two.
         */
        private val zeroSpacing = 0.dp.toPx()
        private val smallSpacing = 8.dp.toPx()
        private val cornerRadius = 16.dp.toPx().toFloat()

        /**
         * Compares only data; a null receiver or argument counts as null data, so two nulls are
         * equal while a null neighbour differs from a row whose data is non-null.
         */
        private fun CategoryItem.State?.isDataChanged(other: CategoryItem.State?): Boolean {
            return this?.data != other?.data
        }

        // Item at the position, or null when the position is out of the adapter's range
        private fun RecyclerAdapter.itemAtOrNull(position: Int): RecyclerItem? {
            return if (position >= 0 && position < itemCount) items[position] else null
        }
    }

    /**
     * Views of any other type leave outRect unchanged.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            view is GoodsRecommendationsListItem.View -> {
                outRect.left = 0
                outRect.top = 8.dp.toPx()
                outRect.right = 0
                outRect.bottom = 0
            }
            view is PromoCardItem.View -> {
                outRect.left = 8.dp.toPx()
                outRect.top = 8.dp.toPx()
                outRect.right = 8.dp.toPx()
                outRect.bottom = 0
            }
            view is BannerSimpleItem.View -> {
                outRect.left = 8.dp.toPx()
                outRect.top = 8.dp.toPx()
                outRect.right = 8.dp.toPx()
                outRect.bottom = 0
            }
            view is CategoryItem.View -> {
                // Category rows get no vertical offset here; the gap above a run comes from the
                // top margin set in onDrawOver.
                view.setBackgroundResource(R.color.base_light4)
                outRect.left = 8.dp.toPx()
                outRect.right = 8.dp.toPx()
                outRect.top = 0
                outRect.bottom = 0
            }
            view is CabinetMainTitleItem.View -> {
                outRect.left = 8.dp.toPx()
                outRect.top = 16.dp.toPx()
                outRect.right = 8.dp.toPx()
                outRect.bottom = 8.dp.toPx()
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            if (view is CategoryItem.View) {
                // For a view being removed this can be NO_POSITION (-1); itemAtOrNull then returns
                // null for the current item, and the row gets NONE.
                val viewPosition = parent.getChildAdapterPosition(view)
                val recyclerAdapter = parent.adapter as? RecyclerAdapter
                val roundMode = when {
                    recyclerAdapter == null -> RoundOutlineProvider.RoundMode.NONE
                    else -> {
                        // A neighbour that is missing or is not a CategoryItem.State becomes null,
                        // which counts as a data change when the current row's data is non-null.
                        val itemPrev = recyclerAdapter.itemAtOrNull(viewPosition - 1) as? CategoryItem.State
                        val itemCurrent = recyclerAdapter.itemAtOrNull(viewPosition) as? CategoryItem.State
                        val itemNext = recyclerAdapter.itemAtOrNull(viewPosition + 1) as? CategoryItem.State
                        when {
                            itemCurrent == null -> RoundOutlineProvider.RoundMode.NONE
                            // Example with data A, A, B: row 0 differs from its null predecessor
                            // but matches row 1, giving TOP; row 1 matches row 0 but differs from
                            // B, giving BOTTOM; row 2 differs on both sides, giving ALL.
                            itemCurrent.isDataChanged(itemPrev) && itemCurrent.isDataChanged(itemNext) -> RoundOutlineProvider.RoundMode.ALL
                            itemCurrent.isDataChanged(itemPrev) -> RoundOutlineProvider.RoundMode.TOP
                            itemCurrent.isDataChanged(itemNext) -> RoundOutlineProvider.RoundMode.BOTTOM
                            else -> RoundOutlineProvider.RoundMode.NONE
                        }
                    }
                }

                // Rows that start a run, whether ALL or TOP, get smallSpacing above them; every
                // other row gets zero, so rows inside a run sit flush.
                when (roundMode) {
                    RoundOutlineProvider.RoundMode.ALL,
                    RoundOutlineProvider.RoundMode.TOP -> setTopMargin(smallSpacing, view)
                    else -> setTopMargin(zeroSpacing, view)
                }

                // An existing RoundOutlineProvider is reused by changing its mode and invalidating
                // the outline. Otherwise a new provider is installed and clipping is switched on,
                // so the rounded shape clips the view's content.
                val provider = view.outlineProvider
                if (provider is RoundOutlineProvider) {
                    provider.mode = roundMode
                    view.invalidateOutline()
                } else {
                    view.outlineProvider = RoundOutlineProvider(
                        roundMode,
                        cornerRadius
                    )
                    view.clipToOutline = true
                }
            }
        }
    }
}
