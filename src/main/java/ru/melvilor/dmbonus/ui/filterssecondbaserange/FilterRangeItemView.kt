/*
 * Shows one numeric range filter: two masked number fields for the lower and upper bound, plus
 * shortcut tags shown either in a horizontal list or in a wrapping container. bindState stores the
 * State, takes its start and end (or min and max when these are null) as the committed range, and
 * runs handleState, which clamps the values, rewrites the fields and marks them selected. Each
 * keystroke goes through the silent path, which clamps against the other silent bound and reports
 * rangeChangedSilent. Losing focus in a field commits the range through handleState and
 * postAction, which report rangeChanged. Both paths skip the callback when the pair matches the
 * last one they sent.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaserange

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.databinding.FilterSecondRangeViewBinding
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ObserverRegistry

class FilterRangeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    FilterRangeItem.View {

    /**
     * Committed bounds, reported through rangeChanged; each is clamped against the other in
     * handleState.
     */
    private var currentEnd = 0
    /**
     * Bounds while typing, reported only through rangeChangedSilent, so in-progress input never
     * changes the committed pair.
     */
    private var currentEndSilent = 0
    private var currentStart = 0
    private var currentStartSilent = 0
    /**
     * Set by handleState when it changes the committed pair, so postAction runs within that same
     * pass.
     */
    private var handleStateChangeOnNextFinished = false
    private var hasInputFocusEnd = false
    private var hasInputFocusStart = false
    private var linearLayoutManager: LinearLayoutManager? = null
    private var max = 0
    private var min = 0
    /**
     * True when the bound range is narrower than min..max; it decides whether handleState rewrites
     * the fields.
     */
    private var setAfterOneFilter = false
    private var state: FilterRangeItem.State? = null
    /**
     * These start at -1 so the first comparison in postAction and postActionSilent always differs;
     * bindState overwrites them with the bound values.
     */
    private var lastPostActionStart: Int = -1
    private var lastPostActionEnd: Int = -1
    private var lastPostActionStartSilent: Int = -1
    private var lastPostActionEndSilent: Int = -1
    /**
     * Last committed pair written back by handleState; -1 means it must be seeded from
     * currentStart and currentEnd on the next pass.
     */
    private var startPriceFromLabel: Int = -1
    private var endPriceFromLabel: Int = -1
    /**
     * Integers parsed from the field text; handleState reads 0 as "nothing entered" and falls back
     * to the committed bound.
     */
    private var startRangeViewValue: Int = -1
    private var endRangeViewValue: Int = -1

    private val binding = FilterSecondRangeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When the keyboard closes, both fields lose focus, which ends any edit still in progress.
     */
    private val keyboardObserver: (isKeyboardOpen: Boolean) -> Unit = {
        if (!it) {
            binding.startRangeView.removeFocus()
            binding.endRangeView.removeFocus()
        }
    }

    private val recyclerPagedAdapter = RecyclerAdapter()
    private val nestedRecyclerHelper: NestedRecyclerHelper

    init {
        layoutParams = FlexboxLayoutManager.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )
        isClickable = true

        // Change animations are switched off and the animator is then removed, so rebinding
        // shortcuts does not animate.
        binding.shortcutsContainer.apply {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            itemAnimator = null
            nestedRecyclerHelper = NestedRecyclerHelper(this)

            isNestedScrollingEnabled = false
            adapter = recyclerPagedAdapter

            // The scroll position is stored only once scrolling settles, not on every frame.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        savePosition()
                    }
                }
            })
        }
    }

    /**
     * Resets the committed pair to the State's full range and rewrites both fields. It runs after
     * rangeCleared in the clean button handler.
     */
    private fun clearValues() {
        state?.let {
            currentStart = it.min
            currentEnd = it.max

            updateRangeStart(min)
            updateRangeEnd(max)
        }
    }

    /**
     * Clamps any typed values into the committed range, writes them back, and syncs selection and
     * shortcuts. For example, with min 0, max 1000, range 100..500, and typed values 700 and 900:
     * the start clamps against the old end to 500, then the end is checked against the new start
     * and stays 900, giving 500..900. The start must be clamped first so that the end check uses
     * the updated start.
     */
    private fun handleState() {
        val b = binding

        val countStart = if (startRangeViewValue == 0) {
            currentStart
        } else {
            startRangeViewValue
        }
        val countEnd = if (endRangeViewValue == 0) {
            currentEnd
        } else {
            endRangeViewValue
        }
        // After a reset the label pair is seeded from the committed values, not compared.
        if (startPriceFromLabel == -1 || endPriceFromLabel == -1) {
            startPriceFromLabel = currentStart
            endPriceFromLabel = currentEnd
            updateRangeStart(currentStart)
            updateRangeEnd(currentEnd)
        } else {
            if (countStart != startPriceFromLabel || countEnd != endPriceFromLabel) {
                val currentStartServer = updateLabelStartPrice(countStart)
                currentStart = currentStartServer
                val currentEndServer = updateLabelEndPrice(countEnd)
                currentEnd = currentEndServer
                startPriceFromLabel = currentStartServer
                endPriceFromLabel = currentEndServer
                // A focused field is not rewritten, so the text being typed in it is left alone.
                if (!hasInputFocusStart && !hasInputFocusEnd) {
                    updateRangeStart(currentStartServer)
                    updateRangeEnd(currentEndServer)
                }
                handleStateChangeOnNextFinished = true
            }
        }
        // A field is highlighted only when its bound differs from the full range.
        b.startRangeView.setSelected(currentStart != min)
        b.endRangeView.setSelected(currentEnd != max)
        if (handleStateChangeOnNextFinished) {
            postAction()
            handleStateChangeOnNextFinished = false
        }
        // For a full-range binding, the fields are rewritten only when the State reports no
        // selected values. Otherwise they are rewritten whenever neither field has focus.
        if (!setAfterOneFilter) {
            if (state?.hasSelectedValues == false) {
                updateRangeStart(currentStart)
                updateRangeEnd(currentEnd)
            }
        } else if (!hasInputFocusStart && !hasInputFocusEnd) {
            updateRangeStart(currentStart)
            updateRangeEnd(currentEnd)
        }
        state?.let { s ->
            recyclerPagedAdapter.setAttachListeners(s.attachItemViewToWindowCallback?.getAttachListeners(s.shortcuts))
            // Remove from the last index down so the remaining indices stay valid
            for (index in b.shortcutsContainer.itemDecorationCount - 1 downTo 0) {
                b.shortcutsContainer.removeItemDecorationAt(index)
            }
            // Tag views are rebuilt from scratch on each pass; decorations are added only for the
            // list layout, after the old ones have been removed, so they do not pile up.
            if (s.inOneScreen) {
                b.shortcutsContainerOne.removeAllViews()
                b.shortcutsContainerOne.setSingleLine(false)
                b.shortcutsContainerOne.setSingleSelection(true)
                s.shortcuts?.forEach {
                    TagItemView(context).apply { b.shortcutsContainerOne.addView(this) }.bindState(it)
                }
            } else {
                s.shortcutsItemDecorations.forEach {
                    b.shortcutsContainer.addItemDecoration(it)
                }
            }
            s.shortcuts?.let {
                recyclerPagedAdapter.bindState(it)
                val validPos = s.scrollKeeper.pos
                val offset = s.scrollKeeper.offset
                if (validPos != null && offset != null) {
                    // The saved position is restored only if it still falls inside the new item
                    // count.
                    if (validPos < (b.shortcutsContainer.adapter?.itemCount ?: 0)) {
                        linearLayoutManager?.scrollToPositionWithOffset(validPos, offset)
                    }
                }
            }
        }
    }

    /**
     * Clamps the raw field values against the silent pair. Committed values and field text stay
     * untouched while typing.
     */
    private fun handleStateSilent() {
        val countStart = startRangeViewValue
        val countEnd = endRangeViewValue
        currentStartSilent = updateLabelStartPriceSilent(countStart)
        currentEndSilent = updateLabelEndPriceSilent(countEnd)
    }

    /**
     * Losing focus in either field commits the range through onEnterFinished.
     */
    private fun hasInputFocusEnd(hasInputFocus: Boolean) {
        hasInputFocusEnd = hasInputFocus

        if (!hasInputFocus) {
            onEnterFinished()
        }
    }

    private fun hasInputFocusStart(hasInputFocus: Boolean) {
        hasInputFocusStart = hasInputFocus

        if (!hasInputFocus) {
            onEnterFinished()
        }
    }

    private fun onEndValueChange(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        endRangeViewValue = FormatUtils.parseInt(extractedValue)

        onNewValue()
    }

    private fun onEnterFinished() {
        handleState()
        postAction()
    }

    private fun onNewValue() {
        handleStateSilent()
        postActionSilent()
    }

    private fun onStartValueChange(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        startRangeViewValue = FormatUtils.parseInt(extractedValue)

        onNewValue()
    }

    /**
     * Sends rangeChanged only when the committed pair differs from the last one sent. For example,
     * binding 100..500 and then leaving a field with 100..500 unchanged sends nothing.
     */
    private fun postAction() {
        if (lastPostActionStart != currentStart || lastPostActionEnd != currentEnd) {
            lastPostActionStart = currentStart
            lastPostActionEnd = currentEnd

            state?.let {
                it.rangeChanged(it.filterKeyIdWithType.valueId, it.min, it.max, currentStart, currentEnd)
            }
        }
    }

    private fun postActionSilent() {
        if (lastPostActionStartSilent != currentStartSilent || lastPostActionEndSilent != currentEndSilent) {
            lastPostActionStartSilent = currentStartSilent
            lastPostActionEndSilent = currentEndSilent

            state?.let {
                it.rangeChangedSilent(it.filterKeyIdWithType.valueId, it.min, it.max, currentStartSilent, currentEndSilent)
            }
        }
    }

    /**
     * The offset is the first visible item's x minus the list's left padding. For example, x 40
     * with padding 16 stores 24, and handleState later passes this to scrollToPositionWithOffset.
     */
    private fun savePosition() {
        val firstVisible = linearLayoutManager?.findFirstVisibleItemPosition()
        val firstView = if (firstVisible != null && linearLayoutManager != null) {
            linearLayoutManager?.findViewByPosition(firstVisible)
        } else {
            null
        }
        val offset = (firstView?.x?.toInt() ?: 0) - ((firstView?.parent as? ViewGroup)?.paddingLeft ?: 0)
        this.state?.scrollKeeper?.pos = firstVisible
        this.state?.scrollKeeper?.offset = offset
    }

    /**
     * Caps the end at max and raises it to at least the committed start. For example, with max
     * 5000 and start 300: 6000 gives 5000, 200 gives 300, and 800 stays 800.
     */
    private fun updateLabelEndPrice(endPrice: Int) = when {
        endPrice > max -> max
        endPrice < currentStart -> currentStart
        endPrice < min -> min
        else -> endPrice
    }

    private fun updateLabelEndPriceSilent(endPrice: Int) = when {
        endPrice > max -> max
        endPrice < currentStartSilent -> currentStartSilent
        endPrice < min -> min
        else -> endPrice
    }

    /**
     * Raises the start to at least min and caps it at the committed end. For example, with min 100
     * and end 2000: 50 gives 100, and 2500 gives 2000.
     */
    private fun updateLabelStartPrice(startPrice: Int) = when {
        startPrice < min -> min
        startPrice > currentEnd -> currentEnd
        startPrice > max -> max
        else -> startPrice
    }

    private fun updateLabelStartPriceSilent(startPrice: Int) = when {
        startPrice < min -> min
        startPrice > currentEndSilent -> currentEndSilent
        startPrice > max -> max
        else -> startPrice
    }

    /**
     * Rebinds the end field with a reversed "[000] [000]" digit mask and stores the value as the
     * parsed end, with 0 standing for null.
     */
    private fun updateRangeEnd(value: Int?) = with(binding) {
        endRangeViewValue = value ?: 0

        endRangeView.bindState(
            TextFieldItem.State(
                id = "filter_end_range_item_view",
                value = value.toString(),
                mask = TextFieldItem.Mask(
                    formatMask = "[000] [000]",
                    isReverse = true,
                ),
                unfilledPlaceholder = "",
                inputType = InputType.TYPE_CLASS_NUMBER,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                onTextChange = ::onEndValueChange,
                onFocusChanged = ::hasInputFocusEnd,
                fill = TextFieldItemFill.SpecialOutlined,
                size = TextFieldItemSize.ExactSize.Small,
                isClearable = false
            )
        )
    }

    /**
     * Same binding as updateRangeEnd for the start field, wired to the start-side callbacks.
     */
    private fun updateRangeStart(value: Int?) = with(binding) {
        startRangeViewValue = value ?: 0

        startRangeView.bindState(
            TextFieldItem.State(
                id = "filter_start_range_item_view",
                value = value.toString(),
                mask = TextFieldItem.Mask(
                    formatMask = "[000] [000]",
                    isReverse = true,
                ),
                unfilledPlaceholder = "",
                inputType = InputType.TYPE_CLASS_NUMBER,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                onTextChange = ::onStartValueChange,
                onFocusChanged = ::hasInputFocusStart,
                fill = TextFieldItemFill.SpecialOutlined,
                size = TextFieldItemSize.ExactSize.Small,
                isClearable = false
            )
        )
    }

    override fun bindState(state: FilterRangeItem.State) {
        with(binding) {
            // Exactly one shortcut container is shown, and only when there are shortcuts.
            shortcutsContainer.isVisible = !state.inOneScreen && state.shortcuts?.isNotEmpty() == true
            shortcutsContainerOne.isVisible = state.inOneScreen && state.shortcuts?.isNotEmpty() == true
            if (!state.inOneScreen) {
                // A new horizontal layout manager is created on each bind in list mode;
                // savePosition and the scroll restore use it.
                linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also {
                    shortcutsContainer.layoutManager = it
                }
            }
            tvTitle.text = state.title
            tvTitle.isVisible = !state.inOneScreen
            tvTitle.setOnClickListener {
                if (!state.inOneScreen) {
                    state.onHeaderClick?.invoke(state.id)
                }
            }
            tvClean.text = context.getString(state.clearTextRes)
            tvClean.isVisible = state.start != null || state.end != null || state.start == state.min || state.end == state.max
            tvClean.setOnClickListener {
                state.rangeCleared(state.filterKeyIdWithType.valueId)
                clearValues()
            }

            this@FilterRangeItemView.state = state
            currentStart = state.start ?: state.min
            currentEnd = state.end ?: state.max

            // The last-sent pairs are synced to the bound values, so the bind itself does not echo
            // a rangeChanged or rangeChangedSilent back.
            lastPostActionStart = currentStart
            lastPostActionEnd = currentEnd

            lastPostActionStartSilent = lastPostActionStart
            lastPostActionEndSilent = currentEnd
            currentStartSilent = currentStart
            currentEndSilent = currentEnd

            // The comparison must come before min and max are overwritten; a changed full range
            // forces the label pair to be seeded again.
            if (min != state.min || max != state.max) {
                startPriceFromLabel = -1
                endPriceFromLabel = -1
            }
            setAfterOneFilter = currentStart != state.min || currentEnd != state.max
            min = state.min
            max = state.max

            handleState()
        }
    }

    /**
     * The keyboard listener is registered only while the view is attached, and it is removed on
     * detach.
     */
    override fun onAttachedToWindow() {
        ObserverRegistry.addListener(keyboardObserver)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        ObserverRegistry.removeListener(keyboardObserver)
        super.onDetachedFromWindow()
    }
}
