/*
 * Shows a price range as a two-thumb RangeBar with editable start and end labels, keeps the three
 * in step, and reports the chosen range through the bound state's rangeChanged callback. bindState
 * copies bounds and current values from a RangeItem.State, works out the step between ticks and
 * the tick count, then runs handleState. handleState is the single sync point: slider moves, label
 * edits and touch release all route through it. It compares the bar and labels against the last
 * snapshot it stored, decides which side changed, and writes the result to the other side. The
 * callback is posted only when a change is finished and differs from the last reported pair.
 */
package ru.melvilor.dmbonus.ui.rangeitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.edmodo.rangebar.RangeBar
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.ceil
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DimensionUtils

class RangeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), RangeItem.View {

    val startPriceView: RangeItemLabelView
    val endPriceView: RangeItemLabelView
    private val rangeBar: RangeBar


    private var state: RangeItem.State? = null
    /**
     * True between ACTION_DOWN and release on the bar, so label value events caused by dragging
     * are not treated as user edits.
     */
    private var slidingInProgress = false
    /**
     * Set when handleState accepts a change; cleared once that change has been reported on a
     * finished pass.
     */
    private var handleStateChangeOnNextFinished = false
    /**
     * Last start/end pair passed to rangeChanged, used by postAction to drop repeated reports.
     */
    private var lastPostActionStart = -1
    private var lastPostActionEnd = -1
    /**
     * Snapshot of thumb indices and label prices from the previous handleState pass; -1 in any of
     * them means no snapshot yet.
     */
    private var startIndexFromRange = -1
    private var endIndexFromRange = -1
    private var startPriceFromLabel = -1
    private var endPriceFromLabel = -1


    private var currentStart = 0
    private var currentEnd = 0
    private var min = 0
    private var max = 0
    /**
     * Price distance between neighbouring ticks, derived in bindState.
     */
    private var priceStep = 0
    private var ticksCount = 0
    private var alignThreshold = 0
    private var lockChangeHandler = false


    private val rangeBarOnRangeBarChangeListener: RangeBar.OnRangeBarChangeListener =
        RangeBar.OnRangeBarChangeListener { _, _, _ ->
            handleState(false)
        }
    /**
     * Returning false leaves the event to the RangeBar, so dragging still works; release or cancel
     * triggers a finished pass that may report the range.
     */
    private val rangeOnTouchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                slidingInProgress = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                slidingInProgress = false
                handleState(true)
            }
            else -> {}
        }
        false
    }


    private val startLabelViewListener: RangeItemLabelView.Listener = object : RangeItemLabelView.Listener {
        override fun onEnterFinished(value: Int) {
            handleState(true)
        }

        override fun onNewValue(value: Int) {
            // While dragging, label updates come from the bar itself, so they are ignored here.
            if (!slidingInProgress) {
                handleState(true)
            }
        }

        // Resets the start to the lower bound and drops focus from both labels, so handleState may
        // write the new values back into them.
        override fun onUnselectClick() {
            startPriceView.value = min
            startPriceView.removeFocus()
            endPriceView.removeFocus()
            handleState(true)
        }
    }
    private val endLabelViewListener: RangeItemLabelView.Listener = object : RangeItemLabelView.Listener {
        override fun onEnterFinished(value: Int) {
            handleState(true)
            // postAction skips the report when handleState has already sent this pair.
            postAction()
        }

        override fun onNewValue(value: Int) {
            if (!slidingInProgress) {
                handleState(true)
            }
        }

        override fun onUnselectClick() {
            endPriceView.value = max
            startPriceView.removeFocus()
            endPriceView.removeFocus()
            handleState(true)
        }
    }


    /**
     * Maps a price to the nearest tick. For example, with min 0 and step 10, 255 gives 25.5, which
     * rounds to 26. Prices at or below min, or a max of 0, give 0. The result is capped at the
     * last tick.
     */
    private fun calculateIndex(current: Int): Int {
        var newIndex = 0
        if (current > min && max != 0) {
            newIndex = ((current - min).toFloat() / priceStep).roundToInt()
        }
        if (newIndex >= ticksCount) {
            newIndex = ticksCount - 1
        }
        return newIndex
    }

    /**
     * The last tick returns max exactly, because the rounded step may not divide the range. For
     * example, with range 1050, step 11 and 96 ticks, index 95 gives 1050 rather than 1045.
     */
    private fun getCurrentValueByIndex(index: Int): Int {
        return if (index == ticksCount - 1) {
            max
        } else {
            index * priceStep + min
        }
    }

    /**
     * Sends filterKeyId, bounds and the current pair only if the pair differs from the last one
     * sent.
     */
    private fun postAction() {
        if (lastPostActionStart != currentStart || lastPostActionEnd != currentEnd) {
            lastPostActionStart = currentStart
            lastPostActionEnd = currentEnd
            state?.rangeChanged?.invoke(
                state?.filterKeyId!!,
                state?.min,
                state?.max,
                currentStart,
                currentEnd
            )
        }
    }

    /**
     * Clamps the end to max and then to no lower than currentStart, which handleState has already
     * updated. With end 1200 and max 1000, the result is 1000.
     */
    private fun updateLabelEndPrice(endPrice: Int): Int {
        var resultEndPrice: Int
        resultEndPrice = endPrice
        if (endPrice > max) {
            resultEndPrice = max
        } else if (endPrice < currentStart) {
            resultEndPrice = currentStart
        } else if (endPrice < min) {
            resultEndPrice = min
        }
        return resultEndPrice
    }

    /**
     * Clamps the start to min and then to no higher than currentEnd. handleState calls this before
     * the end is updated, so the check uses the previous end. For example, a start of 700 with an
     * end of 500 becomes 500.
     */
    private fun updateLabelStartPrice(startPrice: Int): Int {
        var resultStartPrice: Int
        resultStartPrice = startPrice
        if (startPrice < min) {
            resultStartPrice = min
        } else if (startPrice > currentEnd) {
            resultStartPrice = currentEnd
        } else if (startPrice > max) {
            resultStartPrice = max
        }
        return resultStartPrice
    }

    fun handleState(finished: Boolean) {
        // All listeners are detached first so the programmatic writes below do not re-enter
        // handleState; they are reattached at the end.
        startPriceView.listener = null
        endPriceView.listener = null
        rangeBar.setOnRangeBarChangeListener(null)
        rangeBar.setOnTouchListener(null)
        val leftIndex: Int = rangeBar.getLeftIndex()
        val rightIndex: Int = rangeBar.getRightIndex()
        val startLabelValue: Int = startPriceView.value
        val endLabelValue: Int = endPriceView.value
        if (startIndexFromRange != -1 &&
            endIndexFromRange != -1 &&
            startPriceFromLabel != -1 &&
            endPriceFromLabel != -1
        ) {
            // The thumbs have not moved since the snapshot, so any difference must come from the
            // labels.
            if (leftIndex == startIndexFromRange && rightIndex == endIndexFromRange) {
                if (startLabelValue != startPriceFromLabel || endLabelValue != endPriceFromLabel) {
                    currentStart = updateLabelStartPrice(startLabelValue)
                    currentEnd = updateLabelEndPrice(endLabelValue)
                    val tmpEndPrice = currentEnd
                    startPriceFromLabel = currentStart
                    endPriceFromLabel = tmpEndPrice
                    // Labels are not overwritten while the user is typing in either one, but the
                    // thumbs still follow the clamped values.
                    if (!(startPriceView.hasInputFocus() || endPriceView.hasInputFocus())) {
                        startPriceView.value = currentStart
                        endPriceView.value = currentEnd
                    }
                    startIndexFromRange = calculateIndex(currentStart)
                    endIndexFromRange = calculateIndex(currentEnd)
                    rangeBar.setThumbIndices(
                        startIndexFromRange,
                        endIndexFromRange
                    )
                    handleStateChangeOnNextFinished = true
                }
            } else {
                // The thumbs moved, so tick indices are turned into prices and written to both
                // labels.
                startIndexFromRange = leftIndex
                endIndexFromRange = rightIndex
                currentStart = getCurrentValueByIndex(leftIndex)
                currentEnd = getCurrentValueByIndex(endIndexFromRange)
                val tmpEndPrice = currentEnd
                startPriceFromLabel = currentStart
                endPriceFromLabel = tmpEndPrice
                startPriceView.value = currentStart
                endPriceView.value = currentEnd
                handleStateChangeOnNextFinished = true
            }
        } else {
            // With no snapshot, after first bind or changed bounds, the thumbs and labels are
            // placed from currentStart and currentEnd without marking a change to report.
            startIndexFromRange = calculateIndex(currentStart)
            endIndexFromRange = calculateIndex(currentEnd)
            startPriceFromLabel = currentStart
            endPriceFromLabel = currentEnd
            rangeBar.setThumbIndices(
                calculateIndex(currentStart),
                calculateIndex(currentEnd)
            )
            startPriceView.value = currentStart
            endPriceView.value = currentEnd
        }
        // A label is shown as selected only when it differs from its bound.
        startPriceView.setSelected(currentStart != min)
        endPriceView.setSelected(currentEnd != max)
        // Drag updates pass finished=false, so the report waits for the touch release.
        if (handleStateChangeOnNextFinished && finished) {
            postAction()
            handleStateChangeOnNextFinished = false
        }
        startPriceView.listener = startLabelViewListener
        endPriceView.listener = endLabelViewListener
        rangeBar.setOnRangeBarChangeListener(rangeBarOnRangeBarChangeListener)
        rangeBar.setOnTouchListener(rangeOnTouchListener)
    }

    /**
     * Start and end default to the bounds when the state leaves them null.
     */
    override fun bindState(state: RangeItem.State) {
        lockChangeHandler = true
        this.state = state
        currentStart = state.start ?: state.min
        currentEnd = state.end ?: state.max
        // Seeding the last reported pair keeps binding from echoing the state back through
        // rangeChanged.
        lastPostActionStart = currentStart
        lastPostActionEnd = currentEnd
        // New bounds make the old snapshot meaningless, so the initial branch of handleState runs.
        if (min != state.min || max != state.max) {
            startIndexFromRange = -1
            endIndexFromRange = -1
            startPriceFromLabel = -1
            endPriceFromLabel = -1
        }
        min = state.min
        max = state.max
        val range = max - min
        // Aims for about 100 intervals with a step of at least 1. Range 1000 gives step 10 and 101
        // ticks; range 0 or 1 gives 2 ticks.
        priceStep = kotlin.math.max(
            ceil(
                (range.toDouble()) / (INITIAL_TICKS_COUNT)
            ).toInt(),
            MIN_PRICE_STEP
        )
        ticksCount = kotlin.math.max(
            (range.toFloat() / priceStep).roundToInt() + 1,
            MIN_TICKS_COUNT
        )
        // A bar with only two ticks, or a request still in progress, is disabled and drawn at half
        // opacity.
        val enabled = ticksCount != MIN_TICKS_COUNT && !(state.requestState is RequestState.Progress)
        rangeBar.isEnabled = (enabled)
        rangeBar.alpha = (if (enabled) 1.0f else 0.5f)
        alignThreshold = if (ticksCount > BIG_INTERVAL_VALUE) {
            BIG_INTERVAL_THRESHOLD
        } else {
            0
        }
        rangeBar.setTickCount(ticksCount)
        handleState(true)
        lockChangeHandler = false
    }


    companion object {
        private const val INITIAL_TICKS_COUNT = 100
        private const val MIN_PRICE_STEP = 1
        private const val MIN_TICKS_COUNT = 2
        private const val BIG_INTERVAL_VALUE = 150
        private const val BIG_INTERVAL_THRESHOLD = 10
    }


    init {
        // Inflates the layout into this view and makes it fill the width of a Flexbox row.
        LayoutInflater.from(context).inflate(R.layout.view_price_range, this)
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isClickable = true
        startPriceView = findViewById<View>(R.id.price_range_start_price) as RangeItemLabelView
        endPriceView = findViewById<View>(R.id.price_range_end_price) as RangeItemLabelView
        rangeBar = findViewById<View>(R.id.price_range_range_bar) as RangeBar
        rangeBar.setConnectingLineColor(
            ContextCompat.getColor(
                context,
                ru.melvilor.dmbonus.zoo.R.color.primary
            )
        )
        rangeBar.setBarColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.colorTransparent))
        rangeBar.setThumbColorNormal(
            ContextCompat.getColor(
                context,
                ru.melvilor.dmbonus.zoo.R.color.primary
            )
        )
        rangeBar.setThumbColorPressed(
            ContextCompat.getColor(
                context,
                ru.melvilor.dmbonus.zoo.R.color.primary
            )
        )
        rangeBar.setConnectingLineWeight(DimensionUtils.dpToPx(2f).toFloat())
        // A zero tick height hides the tick marks, leaving only the line and the thumbs.
        rangeBar.setTickHeight(0f)
        rangeBar.setThumbImageNormal(R.drawable.ic_price_range_slider)
        rangeBar.setThumbImagePressed(R.drawable.ic_price_range_slider)
    }
}
