/*
 * Draws a two-segment toggle whose sliding indicator covers the chosen half and whose titles and
 * captions take their colors from enabled and selected flags. bindState stores the State and
 * applies each part of it. A tap on either tap area goes through handleSelect, which checks the
 * stored state, moves the indicator with an animation and then reports the segment through
 * onSelect. moveIndicator posts its work to the indicator, so the view's width is read at run
 * time. The selected text styling is applied at most once per move, when the animation passes its
 * midpoint or when it ends. selectedSegment, animator and state are shared by these paths.
 */
package ru.melvilor.dmbonus.uikit.segmentedcontrol

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.uikit.databinding.UikitSegmentedControlViewV2Binding
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.Segment
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.Size
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2.State
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.OneShotAction

internal class SegmentedControlItemV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SegmentedControlItemV2.View {

    /**
     * The layout is inflated with this view as its parent, so its children become direct children
     * of this ConstraintLayout.
     */
    private val binding: UikitSegmentedControlViewV2Binding =
        UikitSegmentedControlViewV2Binding.inflate(getLayoutInflater(), this)

    /**
     * This is FIRST until the first bind. handleSelect compares each tap against it, so a tap on
     * the segment that is already selected does nothing.
     */
    private var selectedSegment: Segment = Segment.FIRST
    /**
     * Holds the running move so that a newer move, or detaching, can cancel it. It is set back to
     * null when the animation ends.
     */
    private var animator: ValueAnimator? = null
    /**
     * This stays null until bindState runs, and handleSelect returns early while it is null, so
     * taps before the first bind are ignored.
     */
    private var state: State? = null

    init {
        // The control fills its parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.uikitSegmentedControlTapAreaFirst.setClickAction {
            handleSelect(Segment.FIRST)
        }
        binding.uikitSegmentedControlTapAreaSecond.setClickAction {
            handleSelect(Segment.SECOND)
        }
    }

    private fun bindBackground(state: State) {
        // Both the radius and the stroke width are used as pixel values without any conversion.
        val cornerRadius = state.cornerRadius.value
        val backgroundColor = state.fill.colorConfig.backgroundColor.getColor(context)
        val strokeWidth = state.borderSize.value
        val strokeColor = state.fill.colorConfig.borderColor?.getColor(context)
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setCornerRadius(cornerRadius.toFloat())
            setColor(backgroundColor)
            // A border is drawn only when the fill defines a border color. Otherwise borderSize
            // has no effect.
            if (strokeColor != null) {
                setStroke(strokeWidth, strokeColor)
            }
        }
        // Each bind builds a new drawable that replaces the previous background.
        setBackground(background)
    }

    private fun bindElevation(state: State) {
        elevation = if (state.isShadowed) {
            DEFAULT_SHADOW_SIZE
        } else {
            0f
        }
    }

    private fun bindEnabledState(state: State) {
        // The text views copy this flag so that the ColorStateList from bindTextColor picks the
        // disabled color for them.
        isEnabled = state.isEnabled
        binding.uikitSegmentedControlTitleFirst.isEnabled = isEnabled
        binding.uikitSegmentedControlCaptionFirst.isEnabled = isEnabled
        binding.uikitSegmentedControlTitleSecond.isEnabled = isEnabled
        binding.uikitSegmentedControlCaptionSecond.isEnabled = isEnabled
        binding.uikitSegmentedControlMovedIndicator.visibility = if (isEnabled) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun bindIndicator(state: State) {
        val cornerRadiusPx = state.indicatorRadius.value
        val indicatorColor = state.fill.colorConfig.indicatorColor.getColor(context)
        binding.uikitSegmentedControlMovedIndicator.setBackgroundColor(indicatorColor)
        setRoundedCorners(cornerRadiusPx, binding.uikitSegmentedControlMovedIndicator)
    }

    private fun bindMargin(state: State) {
        setMarginsOrSkip(state.margins)
    }

    /**
     * The segment is recorded at once, but the indicator needs a real width because its offset is
     * width / 2. If the view has a width, or has been laid out with no layout pending, it moves
     * now. Otherwise the move waits for the next layout change.
     */
    private fun bindSelectedSegment(segment: Segment, animate: Boolean = false) {
        selectedSegment = segment
        when {
            width != 0 -> {
                moveIndicator(selectedSegment, animate, ::bindSelectedState)
            }

            isLaidOut && isLayoutRequested.not() -> {
                moveIndicator(selectedSegment, animate, ::bindSelectedState)
            }

            else -> {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so that it runs only once. It reads
                        // selectedSegment when it fires, so the newest selection wins.
                        v?.removeOnLayoutChangeListener(this)
                        moveIndicator(selectedSegment, animate, ::bindSelectedState)
                    }
                })
            }
        }
    }

    /**
     * Marks the title and caption of the given segment as selected and the other segment's as not selected.
     */
    private fun bindSelectedState(segment: Segment) {
        // One flag drives both segments, so after each call exactly one segment's texts are
        // selected.
        val isFirstTitleSelected = segment == Segment.FIRST
        binding.uikitSegmentedControlTitleFirst.isSelected = isFirstTitleSelected
        binding.uikitSegmentedControlCaptionFirst.isSelected = isFirstTitleSelected
        binding.uikitSegmentedControlTitleSecond.isSelected = !isFirstTitleSelected
        binding.uikitSegmentedControlCaptionSecond.isSelected = !isFirstTitleSelected
    }

    private fun bindSize(state: State) {
        minHeight = state.size.minHeight.value
    }

    private fun bindText(state: State) {
        // Captions appear only for Size.LARGE and only with non-empty text. In any other size they
        // are GONE even when text is given.
        val showCaptions = state.size == Size.LARGE
        val isFirstCaptionVisible = state.captionFirst.isNullOrEmpty().not() && showCaptions
        val isSecondCaptionVisible = state.captionSecond.isNullOrEmpty().not() && showCaptions

        binding.uikitSegmentedControlTitleFirst.text = state.titleFirst
        binding.uikitSegmentedControlTitleSecond.text = state.titleSecond

        // orEmpty makes a null caption clear any text left from an earlier bind.
        binding.uikitSegmentedControlCaptionFirst.text = state.captionFirst.orEmpty()
        binding.uikitSegmentedControlCaptionSecond.text = state.captionSecond.orEmpty()

        binding.uikitSegmentedControlCaptionFirst.visibility = if (isFirstCaptionVisible) {
            VISIBLE
        } else {
            GONE
        }

        binding.uikitSegmentedControlCaptionSecond.visibility = if (isSecondCaptionVisible) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun bindTextColor(state: State) {
        val selectedTextColor = state.fill.colorConfig.selectedTextColor.getColor(context)
        val regularTextColor = state.fill.colorConfig.textColor.getColor(context)
        val disabledTextColor = state.fill.colorConfig.disabledTextColor.getColor(context)

        // ColorStateList uses the first spec that matches, so disabled must come first: a selected
        // segment that is disabled still shows the disabled color. The empty spec matches every
        // state, so it must stay last.
        val colorStates = intArrayOf(
            disabledTextColor,
            selectedTextColor,
            regularTextColor,
        )
        val stateList = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(),
        )
        val finalStateList = ColorStateList(stateList, colorStates)

        binding.uikitSegmentedControlTitleFirst.setTextColor(finalStateList)
        binding.uikitSegmentedControlCaptionFirst.setTextColor(finalStateList)
        binding.uikitSegmentedControlTitleSecond.setTextColor(finalStateList)
        binding.uikitSegmentedControlCaptionSecond.setTextColor(finalStateList)
    }

    private fun bindTextStyle(state: State) {
        val titleTextAppearance = state.titleTextAppearance
        val captionTextAppearance = state.captionTextAppearance
        binding.uikitSegmentedControlTitleFirst.setTextStyle(titleTextAppearance)
        binding.uikitSegmentedControlTitleSecond.setTextStyle(titleTextAppearance)
        binding.uikitSegmentedControlCaptionFirst.setTextStyle(captionTextAppearance)
        binding.uikitSegmentedControlCaptionSecond.setTextStyle(captionTextAppearance)
    }

    /**
     * Three guards apply in turn: the current segment is ignored, an unbound control is ignored
     * and a disabled one is ignored. onSelect is invoked right after the move is scheduled, before
     * the animation runs.
     */
    private fun handleSelect(segment: Segment) {
        if (segment == selectedSegment) return
        val isEnabled = state?.isEnabled ?: return
        if (isEnabled.not()) return
        bindSelectedSegment(segment, true)
        state?.onSelect?.invoke(segment)
    }

    private fun moveIndicator(
        targetSegment: Segment,
        animate: Boolean = false,
        onCompleted: (Segment) -> Unit
    ) {
        // Posting lets a pending layout finish before width is read. For example, with a width of
        // 300 a move to SECOND runs from 0 to 150 and a move to FIRST runs from 150 to 0. The
        // start point is always the opposite half, not the indicator's current translationX.
        binding.uikitSegmentedControlMovedIndicator.post {
            val currTrX = if (targetSegment == Segment.SECOND) 0f else width / 2f
            val targetTrX = if (targetSegment == Segment.SECOND) width / 2f else 0f
            if (animate) {
                // completion runs once: at half of the animation or at its end, whichever comes first
                val oneShotAction: OneShotAction = OneShotAction {
                    onCompleted(targetSegment)
                }
                // A move still in progress is dropped without its end actions, so only the new
                // move drives the indicator and the selected styling.
                animator?.removeAllListeners()
                animator?.cancel()
                animator = ValueAnimator
                    .ofFloat(currTrX, targetTrX)
                    .apply {
                        addUpdateListener { animation ->
                            binding.uikitSegmentedControlMovedIndicator.translationX =
                                animation.animatedValue as Float
                            // This fires the styling once animatedFraction reaches 0.5. Later
                            // updates call runOnce again, and OneShotAction is expected to ignore
                            // those calls.
                            if (animatedFraction >= 0.5f) {
                                oneShotAction.runOnce()
                            }
                        }
                        doOnEnd {
                            // The indicator is snapped to its exact target in case the last update
                            // frame fell short of it.
                            binding.uikitSegmentedControlMovedIndicator.translationX = targetTrX
                            animator = null
                            oneShotAction.runOnce()
                        }
                    }.also(ValueAnimator::start)
            } else {
                // Moves without animation, as used by bindState, place the indicator and apply the
                // styling at once, inside the posted block.
                binding.uikitSegmentedControlMovedIndicator.translationX = targetTrX
                onCompleted(targetSegment)
            }
        }
    }

    override fun bindState(state: State) {
        // The state is stored first so that taps handled after this point see the new enabled flag
        // and callback. Each bind also resets selectedSegment to state.selectedSegment without
        // animation.
        this.state = state

        bindEnabledState(state)
        bindSelectedSegment(state.selectedSegment, false)
        bindSize(state)
        bindMargin(state)
        bindBackground(state)
        bindIndicator(state)
        bindElevation(state)
        bindTextColor(state)
        bindTextStyle(state)
        bindText(state)
    }

    override fun onDetachedFromWindow() {
        // Unlike moveIndicator, this cancel keeps the listeners. ValueAnimator.cancel also
        // delivers the end callback, so doOnEnd still snaps the indicator and applies the styling.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    private companion object {
        /**
         * The 4dp shadow is converted to pixels once, when the companion object is initialized.
         */
        val DEFAULT_SHADOW_SIZE: Float = DimensionUtils.dpToPx(4f.dp).toFloat()
    }
}
