/*
 * Fades and elevates the goods list app bar as the layout scrolls, using the offset captured at
 * construction. It also stores that offset as the fragment's scrollY and resets the scroll state
 * once scrolling passes 10%.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView

internal class AppBarOffsetListener2(
	private val verticalOffset: Int,
	private val fragment: BaseGoodsListFragment
) : Function2<AppBarLayout, AppbarV2ItemView, Unit> {
	override fun invoke(appbarLayout: AppBarLayout, appbar: AppbarV2ItemView) {
		// The share of collapsible height already scrolled, capped at 1 below. An offset of -100
		// with heights 300 and 100 gives 100/200 = 0.5.
		val percentage = abs(verticalOffset.toFloat()) / (appbarLayout.height - appbar.height)
		val maxOffset = minOf(percentage, 1f)
		if (appbar.height != 0) {
			// The height ratio uses integer division. With heights 300 and 100 the factor is
			// 400/100 = 4, so a share of 0.5 gives alpha 2, capped at 1. The container fades out
			// only as the share nears 1.
			val offsetPercentage = (1 - maxOffset) * ((appbar.height + appbarLayout.height) / appbar.height)
			fragment.viewBinding?.appbarContainer?.alpha = minOf(offsetPercentage, 1f)
		}
		val elevation = if (fragment.shouldShowFilters()) BaseGoodsListFragment.SMALL_SPACING else 0f
		// Elevation appears once the scrolled share reaches 0.9 when empty results are enabled,
		// otherwise 0.5. It is zero when filters are hidden.
		appbarLayout.elevation = if (maxOffset >= if (fragment.emptyResultsEnabledLazy.value) 0.9f else 0.5f) elevation else 0f
		fragment.scrollY = verticalOffset
		// при прокрутке больше чем на 10% сбрасываем состояние
		if (maxOffset > 0.1f) fragment.viewModel.scrollStateDelegate.setVisible(false)
	}
}
