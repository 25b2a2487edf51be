/*
 * Sets the toolbars' starting elevation and pin view height from the initial state, then attaches
 * an offset listener to the app bar. That listener's threshold is the given offset plus the
 * support toolbar's layout height. The listener classes share animatorSet with this controller and
 * null it when their animation ends.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.AnimatorSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.setHeight

class ToolbarPinController(
    appBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val pinView: View,
    @JvmField val supportToolbarView: View,
    val elevation: Float,
    @JvmField val collapsedColor: Int,
    @JvmField val expandedColor: Int,
    @JvmField val gapHeight: Int,
    offset: Int,
    @JvmField val startOffset: Int?,
    @JvmField val extraOffset: Int?,
    @JvmField var state: Int
) {

    /**
     * Holds the set that is running now, or null when none is; the end listeners reset it.
     */
    @JvmField var animatorSet: AnimatorSet? = null

    init {
        // State 1 raises the toolbars, state 2 lays them flat
        when (state) {
            1 -> {
                toolbar.elevation = elevation
                supportToolbarView.elevation = elevation
                pinView.setHeight(expandedColor)
            }
            2 -> {
                toolbar.elevation = 0f
                supportToolbarView.elevation = 0f
                pinView.setHeight(collapsedColor)
            }
        }

        // This is the layout parameter, not the measured height, so MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) would lower the threshold. For example, offset 100 with height 56
        // gives a threshold of 156.
        val toolbarHeight = supportToolbarView.layoutParams.height
        val offsetThreshold = offset + toolbarHeight

        appBar.addOnOffsetChangedListener(
            MainPageAppBarListener(offsetThreshold, this)
        )
    }
}
