/*
 * Reacts to one app bar offset by posting, on the toolbar, a recomputation of two title opacities.
 * The visible scroll range is the app bar height minus the toolbar and, when shown, the filters
 * bar. The offset's fraction of that range sets how far the toolbar title fades in while the
 * category header title fades out.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.utils.ErrorLogger

internal class ToolbarOffsetAction(
    private val verticalOffset: Int
) : Function4<AppBarLayout, DmToolbarView, GoodsFiltersItemView, CategoryTopView, Boolean> {

    override fun invoke(appBar: AppBarLayout, toolbar: DmToolbarView, goodsFiltersView: GoodsFiltersItemView, top: CategoryTopView): Boolean {
        // Returns post's result, true when the update was queued; the alphas change on a later
        // loop iteration, not during this call.
        return toolbar.post {
            updateTitleAlpha(goodsFiltersView, appBar, toolbar, verticalOffset, top)
        }
    }

    // Cross-fades the toolbar title and the category header title while the app bar collapses
    private fun updateTitleAlpha(
        goodsFiltersView: GoodsFiltersItemView,
        appBar: AppBarLayout,
        toolbar: DmToolbarView,
        verticalOffset: Int,
        topView: CategoryTopView
    ) {
        try {
            // A hidden or gone filters bar contributes no height to the scroll range.
            val filtersHeight = if (goodsFiltersView.visibility == View.VISIBLE) {
                goodsFiltersView.height
            } else 0
            // Example: app bar 600, toolbar 100, visible filters 100 give a scroll range of 400.
            val totalScrollSize = appBar.height - toolbar.height - filtersHeight
            // Integer division: with the same sizes (600 + 100) / 100 gives 7.
            val toolbarOpenSizeMultiplier = ((appBar.height + toolbar.height) / toolbar.height)
            // With range 400, an offset of -200 gives 0.5; the sign is dropped via abs.
            val offset = abs(verticalOffset.toFloat()) / totalScrollSize
            val firstRange = min(offset, 1.0f)
            // Fully collapsed (firstRange 1) gives 0, so the toolbar title is opaque and the
            // header title transparent; at offset 0 it equals the multiplier.
            val secondRange = toolbarOpenSizeMultiplier - toolbarOpenSizeMultiplier * firstRange
            toolbar.titleHolder.alpha = 1 - secondRange
            topView.title.alpha = secondRange
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
