package ru.melvilor.dmbonus.ui

import androidx.compose.ui.unit.Dp
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.utils.dpToPx
import kotlin.math.abs

/**
 * Sets the bottom padding of [nestedScrollView] to the collapsed app bar height
 * minus the current app bar offset.
 */
class ScrollingOffsetFixListener(
    private val nestedScrollView: NestedScrollView,
    private val collapsedAppBarHeight: Int = Dp(TOOLBAR_HEIGHT_DP).dpToPx()
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * verticalOffset is 0 when the bar is expanded and negative as it collapses. For example, 56dp
     * at density 2 is 112px, and an offset of -40 leaves 72px of bottom padding.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        nestedScrollView.setPadding(
            0,
            0,
            0,
            collapsedAppBarHeight - abs(verticalOffset)
        )
        // Lets content scroll through the padded area instead of being clipped above it.
        nestedScrollView.clipToPadding = false
    }

    companion object {
        private const val TOOLBAR_HEIGHT_DP = 56f
    }
}
