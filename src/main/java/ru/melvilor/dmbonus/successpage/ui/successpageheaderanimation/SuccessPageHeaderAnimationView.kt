/*
 * Animates a header image from five times its size down to normal while fading it in, and reports
 * progress and completion through callbacks from the latest bound State. bindState stores the
 * state and then either starts the animation or cancels the running one; tapping the title also
 * restarts it. Each start cancels the previous animator, waits 500 ms and runs for 400 ms. The end
 * handler then hides animationView and resets the image scale.
 */
package ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.successpage.databinding.SuccessPageHeaderAnimationBinding

class SuccessPageHeaderAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    SuccessPageHeaderAnimationItem.View {

    private val binding = SuccessPageHeaderAnimationBinding.inflate(layoutInflater, this)
    private var state: SuccessPageHeaderAnimationItem.State? = null
    private var animation: ValueAnimator? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )

        visibility = View.GONE
        binding.title.setOnClickListener {
            startAnimation()
        }
    }

    /**
     * Called from onAnimationEnd, which Animator also fires after cancel, so a cancel still calls
     * onAnimationFinished and leaves the image at normal scale.
     */
    private fun endAnimationAction() {
        state?.onAnimationFinished?.invoke()
        with(binding) {
            image.apply {
                animationView.post {
                    animationView.visibility = View.GONE
                }
                scaleX = TARGET_SCALE
                scaleY = TARGET_SCALE
            }
        }
    }

    private fun startAnimation() {
        animation?.cancel()
        animation = ValueAnimator.ofFloat(0F, 1F).apply {
            startDelay = ANIMATION_DELAY
            duration = ANIMATION_DURATION

            // The y control point 1.7 makes progress overshoot past 1 before settling, so the
            // image briefly drops below normal size, for example progress 1.1 gives a scale of
            // 0.6.
            interpolator = PathInterpolator(0.36f, 1.7f, 0.66f, 0.89f)

            addUpdateListener {
                val progress = it.animatedValue as Float
                // Goes linearly from MAX_SCALE to TARGET_SCALE: progress 0 gives 5, 0.5 gives 3
                // and 1 gives 1.
                val scale = MAX_SCALE - (MAX_SCALE - TARGET_SCALE) * progress
                with(binding.image) {
                    scaleX = scale
                    scaleY = scale
                    // TARGET_SCALE is 1, so alpha simply equals progress.
                    alpha = TARGET_SCALE * progress
                }
                state?.onAnimationListener?.invoke(progress)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        endAnimationAction()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        with(binding.image) {
                            scaleX = MAX_SCALE
                            scaleY = MAX_SCALE
                        }

                        binding.animationView.visibility = View.VISIBLE
                    }
                },
            )
        }

        animation?.start()
    }

    /**
     * Stored first because the animator callbacks read the listeners from this field each time
     * they run.
     */
    override fun bindState(state: SuccessPageHeaderAnimationItem.State) {
        this.state = state

        if (state.startAnimation) {
            startAnimation()
        } else {
            animation?.cancel()
        }
    }

    companion object {
        private const val MAX_SCALE = 5F
        private const val TARGET_SCALE = 1F
        private const val ANIMATION_DELAY = 500L
        private const val ANIMATION_DURATION = 400L
    }
}
