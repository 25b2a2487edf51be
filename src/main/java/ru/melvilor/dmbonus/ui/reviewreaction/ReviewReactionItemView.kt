/*
 * Shows one review reaction chip: an icon that is either a static image or a frame animation, a
 * count text and a tinted rounded background. bindState compares the incoming state with the one
 * bound before it, and on the first bind with itself. It then updates the icon, text, background
 * tint and content color either directly or with short animations. Colors fade through
 * ArgbEvaluator, and a changed count slides upward, with the old value leaving above while the new
 * one rises from below. The animateStateChange flag is cleared once used, and each running
 * animator is cancelled before it is replaced and when the view is detached.
 */
package ru.melvilor.dmbonus.ui.reviewreaction

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ui.databinding.ReviewReactionItemViewBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTintColor

class ReviewReactionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReviewReactionItem.View {

    companion object {
        /**
         * One length shared by the background fade, the content color fade and the text slide.
         */
        private const val DURATION_MILLIS = 200L
    }

    private val binding = ReviewReactionItemViewBinding.inflate(layoutInflater, this)

    /**
     * Null until the first bindState call; bindState then uses the new state as its own old state,
     * so a first-time fade runs from a color to the same color.
     */
    private var state: ReviewReactionItem.State? = null

    /**
     * Each animator is kept in a field so a later bind or a detach can stop it before it writes
     * over newer values.
     */
    private var backgroundAnimator: ValueAnimator? = null
    private var contentColorAnimator: ValueAnimator? = null
    private var textPositionAnimator: ValueAnimator? = null

    // Cache
    private var viewHeight: Int = 0

    init {
        // setBackground only changes the tint of this drawable, so the rounded shape stays and
        // only its color varies.
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_12)

        // In the layout editor preview, sample data is bound so the chip shows an icon, a count
        // and colors.
        if (isInEditMode) {
            initEditMode()
        }
    }

    private fun initEditMode() {
        bindState(
            ReviewReactionItem.State(
                id = "id",
                icon = ReviewReactionItem.State.Icon.Static(R.drawable.ic_24_dislike),
                text = "1",
                textColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_normal),
                backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_light4)
            )
        )
    }

    private fun setBackground(state: ReviewReactionItem.State, oldState: ReviewReactionItem.State) {
        if (state.animateStateChange) {
            // The fade starts from the old state's color, not from any in-progress value, so a
            // quick rebind makes the color jump before it fades again.
            backgroundAnimator?.cancel()
            backgroundAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                getColor(oldState.backgroundColor),
                getColor(state.backgroundColor)
            ).also {
                it.duration = DURATION_MILLIS
                it.addUpdateListener {
                    (it.animatedValue as? Int)?.let {
                        backgroundTintList = ColorStateList.valueOf(it)
                    }
                }
                it.start()
            }
        } else {
            // Cancelling first stops a running fade from overwriting the direct tint on its next
            // frame.
            backgroundAnimator?.cancel()
            backgroundTintList = ColorStateList.valueOf(getColor(state.backgroundColor))
        }
    }

    private fun setContent(state: ReviewReactionItem.State, oldState: ReviewReactionItem.State) {
        val binding = binding
        if (state.animateStateChange) {
            contentColorAnimator?.cancel()
            contentColorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                getColor(oldState.textColor),
                getColor(state.textColor)
            ).also {
                it.duration = DURATION_MILLIS
                it.addUpdateListener {
                    (it.animatedValue as? Int)?.let {
                        // Each frame wraps the interpolated ARGB int in ColorValue.Color, so
                        // animated and direct updates both go through setColor.
                        setColor(binding, this, ColorValue.Color(it))
                    }
                }
                it.start()
            }
        } else {
            contentColorAnimator?.cancel()
            setColor(binding, this, state.textColor)
        }
    }

    /**
     * Both text views get the same color so the outgoing number matches the incoming one during
     * the slide, and the image is tinted to match.
     */
    private fun setColor(binding: ReviewReactionItemViewBinding, view: ReviewReactionItemView, value: ColorValue) {
        binding.reviewReactionItemValue.setTextColor(view.getColor(value))
        binding.reviewReactionItemValueOld.setTextColor(view.getColor(value))
        binding.reviewReactionItemImage.setTintColor(value)
    }

    private fun setIcon(state: ReviewReactionItem.State): Any = binding.run {
        when (state.icon) {
            is ReviewReactionItem.State.Icon.Static -> {
                reviewReactionItemImage.visibility = View.VISIBLE
                reviewReactionItemAnimation.visibility = View.INVISIBLE

                reviewReactionItemImage.setImageResource((state.icon as ReviewReactionItem.State.Icon.Static).resId)
            }
            is ReviewReactionItem.State.Icon.Animated -> {
                reviewReactionItemImage.visibility = View.INVISIBLE
                reviewReactionItemAnimation.visibility = View.VISIBLE

                reviewReactionItemAnimation.setAnimation((state.icon as ReviewReactionItem.State.Icon.Animated).resId)
                // Playback is posted to the view's message queue, so it starts after the current
                // bind has returned.
                if (state.animateStateChange) {
                    reviewReactionItemAnimation
                        .post {
                            reviewReactionItemAnimation.playAnimation()
                        }
                } else {
                    // Without animation, the icon is stopped and shown at its first frame.
                    reviewReactionItemAnimation.cancelAnimation()
                    reviewReactionItemAnimation.frame = 0
                }
            }
            else -> Unit
        }
    }

    private fun setText(state: ReviewReactionItem.State, oldState: ReviewReactionItem.State) {
        val binding = binding

        // The slide runs only when animation is requested, the text actually differs, and the view
        // has been measured; a height of 0 would give no travel distance.
        if (state.animateStateChange &&
            oldState.text != state.text &&
            measuredHeight != 0
        ) {
            binding.reviewReactionItemValueOld.visibility = View.VISIBLE
            setTexts(binding, oldState, state)
            // Example: with a measured height of 40 px, the value runs from 0 to 40, the old
            // text's translationY goes from 0 to -40 and the new text's goes from 40 to 0.
            val value = measuredHeight.toFloat()
            textPositionAnimator?.cancel()
            textPositionAnimator = ValueAnimator.ofFloat(0f, value).also {
                it.duration = DURATION_MILLIS
                it.interpolator = DecelerateInterpolator()
                it.addUpdateListener {
                    (it.animatedValue as? Float)?.let {
                        binding.reviewReactionItemValueOld.translationY = -it
                        binding.reviewReactionItemValue.translationY = value - it
                    }
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The old text is hidden once the slide finishes, so it does not remain
                        // above the view.
                        binding.reviewReactionItemValueOld.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                it.start()
            }
        } else {
            binding.reviewReactionItemValueOld.visibility = View.GONE
            setTexts(binding, oldState, state)
        }
    }

    private fun setTexts(
        binding: ReviewReactionItemViewBinding,
        oldState: ReviewReactionItem.State,
        newState: ReviewReactionItem.State
    ) {
        // Resetting both offsets keeps a slide that was interrupted from leaving either text
        // shifted.
        binding.reviewReactionItemValueOld.translationY = 0f
        binding.reviewReactionItemValueOld.text = oldState.text
        binding.reviewReactionItemValue.translationY = 0f
        binding.reviewReactionItemValue.text = newState.text
    }

    override fun bindState(state: ReviewReactionItem.State) {
        // The order is icon, text, background, then content color, and every setter reads
        // animateStateChange before it is cleared below.
        val oldState = this.state ?: state

        setIcon(state)
        setText(state, oldState)
        setBackground(state, oldState)
        setContent(state, oldState)
        // Remove flag to animate state change
        state.animateStateChange = false
        this.state = state
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops animator callbacks from updating a view that is no longer
        // attached.
        backgroundAnimator?.cancel()
        contentColorAnimator?.cancel()
        textPositionAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = measuredHeight
    }
}
