/*
 * Sizes each banner item to 85% of the screen width and 66% of that for its height, and adds equal
 * space on its left and right. The size is computed on the first getItemOffsets call and reused
 * after that.
 */
package ru.melvilor.dmbonus.ui.promobanner

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.DimensionUtils

class PromoBannersItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Each side gets half, so two neighbours end up a full 8 dp apart.
     */
    private val halfOffset = DimensionUtils.toPx(8.dp) / 2

    private var bannerWidth = 0
    private var bannerHeight = 0


    private fun initializeWidthAndHeight(view: View) {
        bannerWidth = (ScreenMetrics.screenWidth() * 0.85F).toInt()
        bannerHeight = (bannerWidth * 0.66F).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Zero means the size has not been computed yet. For a screen width of 1080 px this gives
        // 918 by 605.
        if (bannerWidth == 0 || bannerHeight == 0) {
            initializeWidthAndHeight(view)
        }

        // The item's layout params are overwritten on every offsets pass.
        val layoutParams = view.layoutParams
        layoutParams.width = bannerWidth
        layoutParams.height = bannerHeight
        view.layoutParams = layoutParams

        outRect.left = halfOffset
        outRect.right = halfOffset
    }
}
