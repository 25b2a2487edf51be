/*
 * Measures the fragment view at one pager position and animates the pager's height from its
 * current measured height to that view's measured height over 200 ms. It runs as a posted Runnable
 * and stores the started animator in the shared reference holder.
 */
package ru.melvilor.dmbonus.user.feedback.utils

import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackFormPagerAdapter

class PagerHeightAnimator(
    private val container: FeedbackFormPagerAdapter?,
    private val position: Int,
    private val animatorRef: Ref.ObjectRef<ValueAnimator?>,
    private val pager: ViewPager2,
) : Runnable {

    override fun run() {
        val fragment = container?.getFragment(position)
        // If the adapter, the fragment or its view is null, nothing is measured or animated.
        fragment?.view?.let {
            // Width is fixed to the view's current width and height may grow only up to
            // ViewDimens.sheetHeight, so taller pages are capped at the sheet height.
            it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ViewDimens.sheetHeight, View.MeasureSpec.AT_MOST))

            val animator = ValueAnimator.ofInt(pager.measuredHeight, it.measuredHeight)
            animator.duration = 200
            animator.interpolator = FastOutSlowInInterpolator()
            animator.addUpdateListener(DefaultClick(pager))
            animator.start()
            this.animatorRef.element = animator
        }
    }
}
