/*
 * Fades the gallery pager while the dismiss animation slides it away.
 */
package ru.melvilor.dmbonus.gallerypage.container

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class AlphaUpdateListener(
    private val viewPager: ViewPager2,
    private val fragment: GalleryPageFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        // Alpha falls linearly with distance: it is 1 at translationY 0, 0.5 halfway, and 0 at
        // plus or minus minHeightPx.
        viewPager.alpha = 1 - (abs(viewPager.translationY) / fragment.minHeightPx)
    }
}
