/*
 * Moves a badge's vertical offset in step with an animator's float value and redraws it.
 */
package ru.melvilor.dmbonus

import android.animation.ValueAnimator
import androidx.compose.ui.unit.dp
import com.google.android.material.badge.BadgeDrawable
import ru.melvilor.dmbonus.utils.toPx

class BadgeAnimationListener(private val badge: BadgeDrawable) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val floatValue = animator.animatedValue as Float
        // The offset falls linearly: a value of 0 gives 14dp and a value of 1 gives 9dp, in
        // pixels.
        val badgeOffset = 14.dp.toPx() - 5.dp.toPx() * floatValue
        badge.verticalOffset = badgeOffset.toInt()
        badge.invalidateSelf()
    }
}
