package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import kotlin.math.abs
import kotlin.math.min

/**
 * The goods list's app bar at one offset: the category header fades out over the last part of the
 * collapse, and a collapse of more than a tenth of its travel expands the subcategories.
 */
class AppBarOffsetHandler(
    private val verticalOffset: Int,
    private val fragment: BaseGoodsListFragment,
) : (AppBarLayout, AppbarV2ItemView) -> Unit {

    override fun invoke(appBarLayout: AppBarLayout, appbar: AppbarV2ItemView) {
        val travel = appBarLayout.height - appbar.height
        if (travel <= 0 || appbar.height == 0) return
        val ratio = (appBarLayout.height + appbar.height).toFloat() / appbar.height
        val collapsed = min(abs(verticalOffset.toFloat()) / travel, 1.0f)
        fragment.viewBinding?.appbarContainer?.alpha = (ratio - ratio * collapsed).coerceIn(0f, 1f)
        if (collapsed > 0.10f) {
            fragment.viewModel.subCatsDelegate.expandCategories()
        }
    }
}
