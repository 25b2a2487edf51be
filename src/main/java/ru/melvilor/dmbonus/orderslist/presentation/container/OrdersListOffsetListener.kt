/*
 * Reacts to the container fragment's app bar scrolling by fading in the app bar background and
 * changing the pager's bottom padding to match.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.uikit.R
import kotlin.math.abs
import kotlin.math.min

internal class OrdersListOffsetListener(
    private val fragment: OrdersListContainerFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int): Unit = with(fragment) {
        // Collapse fraction from 0 to 1: verticalOffset is zero or negative, so with
        // totalScrollRange 200 and offset -100 the progress is 0.5.
        val progress = abs(verticalOffset).toFloat() / binding.appBarLayout.totalScrollRange
        val appBarHeight = requireContext().resources.getDimension(R.dimen.uikit_appbar_height).toInt()
        // Turns progress into a 0–255 alpha, capped at 255; for example, 0.5 gives 127.
        val offset = min((255 * progress).toInt(), 255)
        binding.appBarLayout.background.alpha = offset
        binding.viewPager.apply {
            updatePadding(
                left = paddingLeft,
                top = paddingTop,
                right = paddingRight,
                bottom = appBarHeight + verticalOffset
            )
        }
    }
}
