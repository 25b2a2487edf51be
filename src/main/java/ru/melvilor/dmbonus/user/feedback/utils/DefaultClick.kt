package ru.melvilor.dmbonus.user.feedback.utils

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2

/**
 * Gives the pager each height of the running animation.
 */
class DefaultClick(private val pager: ViewPager2) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        pager.updateLayoutParams { height = animation.animatedValue as Int }
    }
}
