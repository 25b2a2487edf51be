/*
 * Animates this ConstraintLayout in and out whenever its visibility changes. setVisibility records
 * the requested target, cancels any running animator and starts a fade-and-slide in the matching
 * direction. Both animations share currentProgress (0 hidden, 1 shown), so a reversal partway
 * through resumes from where the last one stopped, and its length scales with the distance left.
 * setForceVisibility can pin that progress to skip the animation.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.animatedContainer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout

abstract class AnimatedContainer @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Run time in ms for a full 0-to-1 sweep; partial runs take a matching fraction of it.
     */
    private var animDuration = ANIMATION_DURATION
    /**
     * Kept so that a new visibility request can cancel the animation in progress; cleared when an
     * animation ends.
     */
    private var currentAnimator: ValueAnimator? = null
    /**
     * Last requested visibility. It can differ from the applied one while a fade-out runs, because
     * the view stays VISIBLE until the end listener fires.
     */
    private var targetVisibility = visibility
    /**
     * Starts at 0 even when the view begins shown, so a first unforced hide runs for 0 ms.
     */
    private var currentProgress = 0f
    /**
     * measuredHeight is 0 before the first measure, so the slide distance is 0 and only alpha
     * changes.
     */
    private val containerHeight get() = measuredHeight.toFloat()
    private val translationDistance get() = containerHeight

    // Fades in and slides down from above, continuing from the current progress.
    private fun startAppearAnimation() {
        // Calls super to skip the override's target check; the view must be visible for the
        // fade-in to be drawn.
        super.setVisibility(View.VISIBLE)
        // Example: reversing at progress 0.4 gives (1 - 0.4) * 150 = 90 ms.
        val duration = ((1 - currentProgress) * animDuration).toLong()
        val animator = ValueAnimator.ofFloat(currentProgress, 1f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                currentProgress = anim.animatedValue as Float
                alpha = currentProgress
                // Progress 0 puts the view one full height above its place; progress 1 puts it at
                // translationY 0.
                translationY = -translationDistance + translationDistance * currentProgress
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
        currentAnimator = animator
    }

    // Fades out and slides up, applying the final visibility once finished.
    private fun startDisappearAnimation(finalVisibility: Int) {
        // Example: at progress 0.4 the fade-out lasts 0.4 * 150 = 60 ms.
        val duration = (animDuration * currentProgress).toLong()
        val animator = ValueAnimator.ofFloat(currentProgress, 0f).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addUpdateListener { anim ->
                currentProgress = anim.animatedValue as Float
                translationY = -translationDistance + translationDistance * currentProgress
                alpha = currentProgress
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Applied only at the end, so the view stays drawn while it fades.
                    super@AnimatedContainer.setVisibility(finalVisibility)
                    currentAnimator = null
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
        currentAnimator = animator
    }

    fun setForceVisibility(isVisible: Boolean, isForce: Boolean) {
        // Compares with the pending target, not the applied visibility.
        if (isVisible == (targetVisibility == View.VISIBLE)) {
            return
        }
        if (isForce) {
            // Progress 1 makes the appear run last 0 ms, and progress 0 makes the disappear run
            // last 0 ms, so the change is immediate.
            currentProgress = if (isVisible) 1f else 0f
        }
        // Goes through the overridden setVisibility, which starts the animation.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == targetVisibility) {
            return
        }

        // Cancelling also fires the old animator's onAnimationEnd, so a replaced fade-out applies
        // its final visibility before the new animation starts.
        currentAnimator?.cancel()
        targetVisibility = visibility

        when (visibility) {
            View.VISIBLE -> startAppearAnimation()
            View.INVISIBLE, View.GONE -> startDisappearAnimation(visibility)
        }
    }

    private companion object {
        @Deprecated("")
        const val ANIMATION_DURATION = 150L
    }
}
