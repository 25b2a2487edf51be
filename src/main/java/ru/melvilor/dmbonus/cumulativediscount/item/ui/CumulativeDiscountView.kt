/*
 * Renders one cumulative-discount card: bindState copies a State's texts, brand image and width
 * into inflated views and builds each progress label with a smaller percent sign appended. One
 * shared ImageView indicator can sit in only one discount container at a time; bindState moves it
 * into whichever container's label is in progress and sweeps it across in an endless loop. The
 * loop's ObjectAnimator is kept in a field so stopProgressAnimation can cancel it and the window
 * attach and detach callbacks can resume and pause it. Clicks hand back the last bound State.
 */
package ru.melvilor.dmbonus.cumulativediscount.item.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.cumulativediscount.item.databinding.CumulativeDiscountItemBinding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMarginsOrKeep
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.px as dpAsPx
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountView :
    ConstraintLayout,
    CumulativeDiscountItem.View {

    /**
     * Inflated into this layout as parent, so the child views exist before the constructor body
     * looks them up by id.
     */
    private val binding = CumulativeDiscountItemBinding.inflate(layoutInflater, this)

    /**
     * Null until the first bindState; clicks before that do nothing.
     */
    private var state: CumulativeDiscountItem.State? = null

    /**
     * Container currently holding progressIndicator, so it can be detached before moving to
     * another container.
     */
    private var progressIndicatorParent: ViewGroup? = null
    private var progressIndicatorAnimator: ObjectAnimator? = null
    /**
     * A single indicator instance shared by all discount containers; created hidden and shown only
     * by the animation's start listener.
     */
    private val progressIndicator: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            isVisible = false
            setImageResource(R.drawable.ic_cumulative_discount_progress_indicator)
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        isClickable = true
        isFocusable = true
        setRoundedCornersDp(RADIUS_BACKGROUND.dp)
        setBackgroundResource(R.color.primary_light4)

        binding.image.setRoundedCornersDp(RADIUS_IMAGE_BRAND.dp)

        // clipToOutline makes each container clip its children, including the sliding indicator,
        // to its rounded outline.
        binding.discountGroup.referencedIds.forEach {
            val container = findViewById<FrameLayout>(it)
            container.setRoundedCornersDp(RADIUS_TEXT_CUMULATIVE_PROGRESS.dp)
            container.clipToOutline = true
        }

        setForegroundResource(R.drawable.ripple_rounded_16dp)

        setOnClickListener {
            state?.let {
                it.onItemClickListener?.invoke(it)
            }
        }
    }

    /**
     * Compares the laid-out width with the requested one and only updates the params when they
     * differ, so an unchanged width requests no new layout.
     */
    private fun bindLayoutParams(state: CumulativeDiscountItem.State) {
        val layoutWidth = state.width.value

        if (width != layoutWidth) {
            updateLayoutParams {
                width = layoutWidth
            }
        }
    }

    /**
     * Removes the indicator from its previous parent first, because a view can have only one
     * parent. The negative left margin of indicator width plus start margin parks it fully left of
     * the container's edge.
     */
    private fun connectProgressIndicatorToTargetView(targetView: ViewGroup) {
        progressIndicatorParent?.removeView(progressIndicator)
        progressIndicatorParent = targetView

        targetView.addView(progressIndicator)
        progressIndicator.setMarginsOrKeep(
            left = -(PROGRESS_INDICATOR_WIDTH + PROGRESS_INDICATOR_START_ANIMATION_POSITION_MARGIN)
        )
    }

    /**
     * Visits discount containers with their position in the group's id order.
     */
    private fun doOnEachProgressContainer(action: (Int, FrameLayout) -> Unit) {
        binding.discountGroup.referencedIds.forEachIndexed { index, id ->
            val container = findViewById<FrameLayout>(id)
            action(index, container)
        }
    }

    /**
     * Same walk as above, over the bonus label text views.
     */
    private fun doOnEachProgressTextView(action: (Int, TextView) -> Unit) {
        binding.bonusGroup.referencedIds.forEachIndexed { index, id ->
            val container = findViewById<TextView>(id)
            action(index, container)
        }
    }

    /**
     * Translation that carries the indicator from its parked spot to past the right edge: with a
     * 100 px container and constants of 12, 3 and 6 px, the margin is -18 and the translation is
     * 121, so it stops at 103, three pixels beyond the edge.
     */
    private fun getProgressAnimationEndPosition(targetView: View) =
        (targetView.width + PROGRESS_INDICATOR_WIDTH + PROGRESS_INDICATOR_END_ANIMATION_POSITION_MARGIN + PROGRESS_INDICATOR_START_ANIMATION_POSITION_MARGIN)
            .toFloat()

    /**
     * Stopping after attaching removes the old animator's listeners and resets translation to 0,
     * so the new sweep starts from the parked position.
     */
    private fun startProgressAnimation(targetViewGroup: ViewGroup) {
        connectProgressIndicatorToTargetView(targetViewGroup)

        stopProgressAnimation()

        val defaultProgressAnimation = ObjectAnimator.ofFloat(
            progressIndicator,
            View.TRANSLATION_X,
            getProgressAnimationEndPosition(targetViewGroup)
        ).apply {
            duration = PROGRESS_INDICATOR_ANIMATION_DURATION
            startDelay = PROGRESS_INDICATOR_ANIMATION_START_DELAY
            interpolator = EASE_IN_OUT_INTERPOLATOR

            // The end listener hides the indicator and calls start() again, which makes the sweep
            // repeat, delay included.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    progressIndicator.isInvisible = true
                    // Анимация перезапускается по кругу
                    start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Shows the indicator when each run actually starts, after the start delay.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    progressIndicator.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }

        progressIndicatorAnimator = defaultProgressAnimation
    }

    /**
     * Listeners are removed before cancel because cancel also triggers onAnimationEnd, which would
     * otherwise restart the loop.
     */
    private fun stopProgressAnimation() {
        progressIndicatorAnimator?.removeAllListeners()
        progressIndicatorAnimator?.cancel()
        progressIndicator.translationX = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Continues a loop that was paused when the view left the window.
        progressIndicatorAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        // Pauses the looping animator while the view is off the window.
        progressIndicatorAnimator?.pause()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the state first so the click listener and later calls use this binding.
     */
    override fun bindState(state: CumulativeDiscountItem.State) {
        this.state = state

        binding.oldPrice.text = state.title
        binding.price.text = state.description
        binding.title.text = state.conditions
        binding.image.load(state.brandIconUrl)

        bindLayoutParams(state)

        // Labels pair with discount containers by index, so discountGroup needs at least as many
        // ids as bonusGroup; a missing label state yields a label showing only the percent sign.
        binding.bonusGroup
            .referencedIds
            .forEachIndexed { index, containerId ->
                val textView = findViewById<TextView>(containerId)
                val labelState = state.progressLabelsStates.getOrNull(index)
                val spannable = SpannableStringBuilder()

                labelState?.text?.let { spannable.append(it) }

                // Span covers just the appended percent sign, from its start to the new end.
                val percentStart = spannable.length
                spannable.append(PERCENT_SYMBOL)
                spannable.setSpan(
                    TextSizeCenterVerticalSpan(SIZE_OF_PERCENT_SYMBOL, false),
                    percentStart,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                textView.text = SpannedString(spannable)

                labelState?.backgroundColorValue?.run {
                    textView.setBackgroundColor(this.getColor(context))
                }

                // Container at the same index as this label, which receives the indicator when the
                // label is in progress.
                val targetAnimationViewGroup = findViewById<FrameLayout>(
                    binding.discountGroup.referencedIds[index]
                )

                if (labelState?.isInProgress == true) {

                    // Posted so the container has been laid out and its width, used for the end
                    // position, is known. If several labels are in progress, the last posted one
                    // ends up with the indicator.
                    targetAnimationViewGroup.post {
                        startProgressAnimation(targetAnimationViewGroup)
                    }
                } else if (targetAnimationViewGroup == progressIndicatorParent) {
                    stopProgressAnimation()
                }
            }
    }

    private companion object {

        /* Радиус основного фона */
        const val RADIUS_BACKGROUND = 16

        const val RADIUS_IMAGE_BRAND = 12

        const val RADIUS_TEXT_CUMULATIVE_PROGRESS = 8

        const val PERCENT_SYMBOL = "%"

        /**
         * Pixel width of the indicator, used both for parking it off-screen and for the end
         * translation.
         */
        val PROGRESS_INDICATOR_WIDTH = 12.dp.dpAsPx

        val PROGRESS_INDICATOR_END_ANIMATION_POSITION_MARGIN = 3.dp.dpAsPx
        val PROGRESS_INDICATOR_START_ANIMATION_POSITION_MARGIN = 6.dp.dpAsPx
        const val PROGRESS_INDICATOR_ANIMATION_DURATION = 1_500L
        const val PROGRESS_INDICATOR_ANIMATION_START_DELAY = 200L
        /**
         * Cubic Bézier control points of the common ease-in-out curve: slow start and end, fast
         * middle.
         */
        val EASE_IN_OUT_INTERPOLATOR: Interpolator =
            PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F)

        /** Символ процента отображается в span с размером шрифта 12dp.*/
        val SIZE_OF_PERCENT_SYMBOL = 12.dp.dpAsPx
    }
}
