/*
 * Fades collapsingFade in as the app bar collapses, and calls dimIfNight while the app bar is
 * fully expanded and restoreBrightness once it has collapsed at all.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.ext.orZeroInt

class AppBarOffsetListener(private val fragment: CabinetBonusFragment2) : AppBarLayout.OnOffsetChangedListener {
	override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
		val appBarHeight = fragment.appBar?.measuredHeight.orZeroInt()
		val toolbarHeight = fragment.toolbar?.measuredHeight.orZeroInt()
		val sheetDraggerHeight = fragment.sheetDragger?.measuredHeight.orZeroInt()
		val maxVerticalOffset = appBarHeight - toolbarHeight - sheetDraggerHeight
		// This is the share of the collapsible range already scrolled. For example, heights 600,
		// 100 and 50 give a range of 450, so an offset of -225 gives 0.5 and an offset of -600 is
		// clamped to 1.
		val alpha = min(abs(verticalOffset.toFloat()) / maxVerticalOffset, 1f)
		fragment.collapsingFade?.alpha = alpha
		fragment.activity?.let { activity -> if (alpha == 0F) fragment.maxBrightnessSettings.dimIfNight(activity) else fragment.maxBrightnessSettings.restoreBrightness(activity) }
	}
}
