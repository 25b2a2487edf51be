/*
 * Shows a two-segment toggle, inflated from a layout, in which one indicator view slides
 * horizontally behind the chosen segment. All configuration arrives through bindState: it sets
 * margins, elevation and height, then stores the State and applies styles, indicator position and
 * texts. Taps on the two tap areas go through segmentSelected into moveIndicator, which animates
 * the indicator's translationX and swaps text colors halfway through. When the animation finishes
 * without being cancelled, the State's onSelectAction is called. selectedSegment, state and
 * firstStart are shared by these paths, so the indicator, text colors and reported selection stay
 * in step.
 */
package ru.melvilor.dmbonus.uikit.segmentedcontrol

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.OneShotAction
import ru.melvilor.dmbonus.utils.toPx

@Deprecated(message = "SegmentedControlItem устарел. Используйте SegmentedControlItemV2.", replaceWith = ReplaceWith("SegmentedControlItemV2"))
class SegmentedControlItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SegmentedControlItem.View {

    /**
     * Runs before the property initializers below, so the view spans the parent's width and wraps
     * its content height before the layout is inflated into it.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Property initializers run in declaration order, so the layout is inflated before the
     * findViewById lookups below run.
     */
    private val root: View = inflate(context, R.layout.uikit_segmented_control_view, this)

    private val indicator: View = root.findViewById(R.id.segmented_control_moved_indicator)
    private val firstSegmentTitle: DmTextView =
        root.findViewById(R.id.segmented_control_first_segment_title)
    private val firstSegmentSubtitle: DmTextView =
        root.findViewById(R.id.segmented_control_first_segment_subtitle)
    private val secondSegmentTitle: DmTextView =
        root.findViewById(R.id.segmented_control_second_segment_title)
    private val secondSegmentSubtitle: DmTextView =
        root.findViewById(R.id.segmented_control_second_segment_subtitle)

    private val firstSegmentTapArea: View =
        root.findViewById(R.id.segmented_control_first_segment_tap_area)
    private val secondSegmentTapArea: View =
        root.findViewById(R.id.segmented_control_second_segment_tap_area)

    /**
     * Pairs the indicator's drawable with the text color used by the segment it sits behind.
     */
    data class ResourcesWrapper(@DrawableRes val background: Int, val textColor: ColorValue)

    /**
     * The segment the indicator currently shows or is moving to; applySegmentsStyle colors the
     * texts by this field, not by state.selectedSegment.
     */
    private var selectedSegment: SegmentedControlItem.Segment =
        SegmentedControlItem.Segment.FIRST
    /**
     * The last non-EMPTY State passed to bindState; it stays null until then, so taps before
     * binding are not blocked by DISABLED and report nothing.
     */
    private var state: SegmentedControlItem.State? = null
    private var animator: Animator? = null

    /**
     * Stays true until the first non-EMPTY bind, so that bind takes its selection directly and
     * places the indicator without animation.
     */
    private var firstStart = true

    /**
     * Runs after the tap-area fields above are assigned, so their listeners can be attached here.
     */
    init {
        firstSegmentTapArea.setOnClickListener {
            segmentSelected(SegmentedControlItem.Segment.FIRST)
        }

        secondSegmentTapArea.setOnClickListener {
            segmentSelected(SegmentedControlItem.Segment.SECOND)
        }

        // This 4dp inset on every side is also counted twice in setSize's minHeight.
        val padding: Int = 4.dp.toPx()
        setPadding(padding, padding, padding, padding)
    }

    private fun applyMainStyle(mainStyle: SegmentedControlItem.MainStyle) {
        val backgroundResource = when (mainStyle) {
            SegmentedControlItem.MainStyle.FLAT -> R.drawable.segment_control_background_white
            SegmentedControlItem.MainStyle.OUTLINE -> R.drawable.segment_control_background_outline
            SegmentedControlItem.MainStyle.GREY -> R.drawable.segment_control_background_grey
            SegmentedControlItem.MainStyle.BLUE -> R.drawable.segment_control_background_blue
        }
        setBackgroundResource(backgroundResource)
    }

    /**
     * Colors both segments' texts from whichever of them is selectedSegment; the indicator always
     * takes the selected style's background.
     */
    private fun applySegmentsStyle(state: SegmentedControlItem.State) {
        val selectedResourcesWrapper = getResurcesForStyle(state.selectedSegmentStyle)
        val unselectedResourcesWrapper = getResurcesForStyle(state.unselectedSegmentStyle)

        val selectedSegmentTextColor: Int =
            getColor(selectedResourcesWrapper.textColor)
        val unselectedSegmentTextColor: Int =
            getColor(unselectedResourcesWrapper.textColor)

        indicator.setBackgroundResource(selectedResourcesWrapper.background)

        when (selectedSegment) {
            SegmentedControlItem.Segment.FIRST -> {
                firstSegmentTitle.setTextColor(selectedSegmentTextColor)
                firstSegmentSubtitle.setTextColor(selectedSegmentTextColor)
                secondSegmentTitle.setTextColor(unselectedSegmentTextColor)
                secondSegmentSubtitle.setTextColor(unselectedSegmentTextColor)
            }

            SegmentedControlItem.Segment.SECOND -> {
                firstSegmentTitle.setTextColor(unselectedSegmentTextColor)
                firstSegmentSubtitle.setTextColor(unselectedSegmentTextColor)
                secondSegmentTitle.setTextColor(selectedSegmentTextColor)
                secondSegmentSubtitle.setTextColor(selectedSegmentTextColor)
            }
        }
    }

    private fun getResurcesForStyle(style: SegmentedControlItem.SegmentStyle): ResourcesWrapper {
        return when (style) {
            SegmentedControlItem.SegmentStyle.BLUE -> ResourcesWrapper(
                R.drawable.segment_control_moved_indicator_background_blue, ColorToken.Text.inversed
            )
            SegmentedControlItem.SegmentStyle.WHITE -> ResourcesWrapper(
                R.drawable.segment_control_moved_indicator_background_white, ColorToken.Text.primary
            )
            SegmentedControlItem.SegmentStyle.TRANSPARENT -> ResourcesWrapper(
                R.drawable.segment_control_moved_indicator_background_transparent, ColorToken.Text.primary
            )
            SegmentedControlItem.SegmentStyle.DISABLED -> ResourcesWrapper(
                R.drawable.segment_control_moved_indicator_background_transparent, ColorToken.Text.disabled
            )
        }
    }

    /**
     * TranslationX 0 places the indicator behind the first segment, and translationX equal to the
     * indicator's width places it behind the second. Example: with a 150px indicator, moving to
     * SECOND animates 0 to 150 and moving to FIRST animates 150 to 0.
     */
    private fun moveIndicator(
        toSegment: SegmentedControlItem.Segment,
        animationDisabled: Boolean = false,
        endAction: (() -> Unit)? = null
    ) {
        val secondSegmentStartValue = 0F
        val firstSegmentStartValue = indicator.width.toFloat()

        val startValue = if (toSegment == SegmentedControlItem.Segment.FIRST) {
            firstSegmentStartValue
        } else {
            secondSegmentStartValue
        }

        // If the indicator has not been laid out yet, its width is 0, so both values are 0 and the
        // indicator stays at 0.
        val endValue = if (startValue == firstSegmentStartValue) {
            secondSegmentStartValue
        } else {
            firstSegmentStartValue
        }

        // Defers the color swap to the middle of the slide, so the texts change color as the
        // indicator passes between segments.
        val oneShot = OneShotAction {
            if (state != null) {
                applySegmentsStyle(state!!)
            }
        }

        if (!animationDisabled) {
            // Cancelling the running animation fires its cancel handler, which snaps the indicator
            // to that animation's own end and restyles before the new animation starts.
            this.animator?.cancel()
            val animator =
                ValueAnimator.ofFloat(startValue, endValue).apply {
                    duration = DURATION

                    addUpdateListener {
                        val value: Float = it.animatedValue as Float
                        indicator.translationX = value
                        // With DURATION 300, the colors switch once play time passes 150 ms.
                        if (it.currentPlayTime > (DURATION / 2)) {
                            oneShot.runOnce()
                        }
                    }

                    addListener(object : AnimatorListenerAdapter() {
                        private var cancelled = false

                        // Android also calls onAnimationEnd after a cancel; the flag keeps
                        // endAction, and with it onSelectAction, from running for an interrupted
                        // move.
                        override fun onAnimationEnd(animation: Animator) {
                            indicator.translationX = endValue
                            if (!cancelled) {
                                endAction?.invoke()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                            indicator.translationX = endValue
                            if (state != null) {
                                applySegmentsStyle(state!!)
                            }
                        }
                    })
                }

            this.animator = animator

            animator.start()
        } else {
            // Jumps straight to the target, skipping the midway restyle, so callers must have
            // colored the texts already.
            indicator.translationX = endValue
        }
    }

    /**
     * On the first bind with SECOND selected, the move is posted so it runs after layout, when the
     * indicator's width is known. A later change of selection updates selectedSegment at once but
     * starts the animation only after DURATION.
     */
    private fun moveIndicatorIfNeed(state: SegmentedControlItem.State) {
        if (firstStart && state.selectedSegment == SegmentedControlItem.Segment.SECOND) {
            indicator.post { moveIndicator(state.selectedSegment, true) }
        } else if (state.selectedSegment != selectedSegment) {
            selectedSegment = state.selectedSegment
            root.postDelayed({ moveIndicator(state.selectedSegment) }, DURATION)
        }
    }

    /**
     * Taps on the segment already selected, or taps while the unselected style is DISABLED, are
     * ignored.
     */
    private fun segmentSelected(segment: SegmentedControlItem.Segment) {
        if (selectedSegment != segment &&
            state?.unselectedSegmentStyle != SegmentedControlItem.SegmentStyle.DISABLED
        ) {
            selectedSegment = segment

            // The callback reads selectedSegment when the animation ends, so it reports the latest
            // selection.
            moveIndicator(toSegment = segment) { state?.onSelectAction?.invoke(selectedSegment) }
        }
    }

    private fun setSize(size: SegmentedControlItem.Size) {
        val buttonHeight = when(size) {
            SegmentedControlItem.Size.SIZE52 -> {
                52.dp.toPx()
            }
            SegmentedControlItem.Size.SIZE32 -> {
                32.dp.toPx()
            }
        }
        // Adds the top and bottom padding to the button height; for SIZE52 this is 4dp * 2 + 52dp
        // = 60dp, converted to pixels.
        minHeight = 4.dp.toPx() * 2 + buttonHeight
    }

    private fun setTexts(state: SegmentedControlItem.State) {
        firstSegmentTitle.setText(state.firstSegmentTitle)
        secondSegmentTitle.setText(state.secondSegmentTitle)

        // A subtitle is shown only when it is non-null and the size is SIZE52; otherwise it is
        // hidden and the title gets an 8dp bottom margin in its place.
        if (state.firstSegmentSubtitle != null && state.size == SegmentedControlItem.Size.SIZE52) {
            firstSegmentSubtitle.setText(state.firstSegmentSubtitle)
            firstSegmentTitle.setBottomMargin(0)
            firstSegmentSubtitle.visibility = View.VISIBLE
        } else {
            firstSegmentTitle.setBottomMargin(8.dp.toPx())
            firstSegmentSubtitle.visibility = View.GONE
        }

        if (state.secondSegmentSubtitle != null && state.size == SegmentedControlItem.Size.SIZE52) {
            secondSegmentSubtitle.setText(state.secondSegmentSubtitle)
            secondSegmentTitle.setBottomMargin(0)
            secondSegmentSubtitle.visibility = View.VISIBLE
        } else {
            secondSegmentTitle.setBottomMargin(8.dp.toPx())
            secondSegmentSubtitle.visibility = View.GONE
        }
    }

    /**
     * Margins, elevation and size are applied even for EMPTY; everything after the EMPTY check
     * runs only for a real State.
     */
    override fun bindState(state: SegmentedControlItem.State) {

        state.margins?.let {
            setMargins(left = it.left.toPx(), top = it.top.toPx(), right = it.right.toPx(), bottom = it.bottom.toPx())
        }

        elevation = state.elevationPx

        setSize(state.size)

        if (state != SegmentedControlItem.EMPTY) {
            this.state = state

            // Only the first bind copies the selection directly; later binds change it through
            // moveIndicatorIfNeed, so the colors applied next still match the indicator's current
            // position.
            if (firstStart) {
                selectedSegment = state.selectedSegment
            }

            applySegmentsStyle(state)
            moveIndicatorIfNeed(state)

            applyMainStyle(state.mainStyle)

            setTexts(state)

            firstStart = false
        }
    }

    /**
     * Stops a running slide when the view is detached; the cancel handler still snaps the
     * indicator into place and restyles.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DURATION = 300L
        private const val DEFAULT_PADDING_DP = 4
    }
}
