/*
 * On each animation frame, places the layout at the fixed offset minus the animated value and
 * passes that value to the scroll callback.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.animation.ValueAnimator
import android.widget.LinearLayout
import ru.melvilor.dmbonus.bonus.presentation.information.BonusCardScrollListener

class TranslationAnimatorListener(
    private val layout: LinearLayout,
    private val offset: Float,
    private val callback: BonusCardScrollListener
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // This cast throws unless the animator yields Float values, as an animator built with
        // ofFloat does.
        val value = animator.animatedValue as Float
        layout.translationY = offset - value
        callback(value)
    }
}
