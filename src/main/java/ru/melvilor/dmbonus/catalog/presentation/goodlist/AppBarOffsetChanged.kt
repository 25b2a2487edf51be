/*
 * Applies one app bar scroll offset to the UI. It fades the toolbar title in and the app bar
 * container out, and adds elevation near full collapse. It also stores the offset on the fragment
 * and expands subcategories past a tenth of the range.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.utils.dpToPxFloat
import kotlin.math.abs
import kotlin.math.min

internal class AppBarOffsetChanged(
    private val verticalOffset: Int,
    private val fragment: BaseGoodsListFragment
) : (AppBarLayout, DmToolbarView) -> Unit {

    override fun invoke(appBar: AppBarLayout, toolbar: DmToolbarView) {
        // The integer division below would throw on a zero toolbar height, so nothing is updated.
        if (toolbar.height == 0) return
        val categoriesFloatingHeight = (appBar.height + toolbar.height) / toolbar.height
        // Collapse fraction, clamped to 1; offset -100 with heights 300 and 100 gives 100 / 200 =
        // 0.5.
        val offset = min((abs(verticalOffset.toFloat())) / (appBar.height - toolbar.height), 1f)
        val elevationValue = if (fragment.isNeedAppBarElevation) 3.dpToPxFloat else 0f

        appBar.elevation = if (offset >= 0.9f) elevationValue else 0f

        val appBarItemsAlpha = categoriesFloatingHeight - categoriesFloatingHeight * offset
        toolbar.titleHolder.alpha = 1 - appBarItemsAlpha
        fragment.baseViewBinding?.appbarContainer?.alpha = appBarItemsAlpha
        fragment.verticalOffsetAppBar = verticalOffset

        if (offset > 0.1f) {
            fragment.viewModel.subCatsDelegate.expandCategories()
        }
    }
}
