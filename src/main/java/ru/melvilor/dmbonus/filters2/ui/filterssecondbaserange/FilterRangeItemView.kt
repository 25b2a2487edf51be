/*
 * Shows a price-range filter block with two numeric text fields (start and end), a title, a clear
 * button and shortcut tags. The tags sit either in a horizontal RecyclerView or in a flex
 * container. bindState stores the new state, resets the current values and the last-sent markers,
 * then runs handleState, which clamps typed numbers into the bounds and rebinds the fields. Each
 * keystroke runs onNewValue, which goes through handleStateSilent to postActionSilent and fires
 * rangeChangedSilent. Losing focus runs onEnterFinished, which goes through handleState to
 * postAction and fires rangeChanged. Both senders skip a pair equal to the last one they sent.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ui.databinding.FilterSecondRangeViewBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.ObserverRegistry

class FilterRangeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    FilterRangeItem.View,
    FilterBlockRoundedBackground {

    private companion object {
        /**
         * Still passed as maxSymbols to both text fields, so each field accepts at most 7 symbols.
         */
        @Deprecated("Пусть лучше вводят любую цену, чем ограничим, а потом не сможем ввести, потому что нет копеек")
        const val PRICE_MAX_LENGTH = 7
    }

    /**
     * Built once from the context for the FilterBlockRoundedBackground contract that bindState
     * configures through setupFilterBlockBackground.
     */
    override val gradientDrawable = createGradientDrawable(context)

    /**
     * Inflated with attachToParent true, so the layout's children are added straight into this
     * ConstraintLayout.
     */
    private val binding = FilterSecondRangeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first bindState; clearValues returns early and both senders send nothing
     * while it is null.
     */
    private var state: FilterRangeItem.State? = null

    /**
     * Bounds from the previously bound state; bindState compares them with the incoming bounds
     * before overwriting them at its end.
     */
    private var min = 0f
    private var max = 0f

    // текущий слежение и цена которые выделены в линии
    private var currentStart = 0f
    /**
     * Committed range, reported through rangeChanged and shown in the fields when no field is
     * being edited.
     */
    private var currentEnd = 0f

    /**
     * Range computed on every keystroke and reported through rangeChangedSilent; it never feeds
     * back into the fields.
     */
    private var currentStartSilent = 0f
    private var currentEndSilent = 0f

    /**
     * True when the bound start or end differs from the bounds; handleState then rewrites the
     * fields only while neither has focus.
     */
    private var setAfterOneFilter = false
    /**
     * Set when handleState clamps typed values, so the same call sends the result and then clears
     * it.
     */
    private var handleStateChangeOnNextFinished = false

    // последние отправленные фильтры
    private var lastPostActionStart = -1f
    /**
     * Dedupe markers; bindState sets them to the bound values so rebinding never echoes the same
     * range back.
     */
    private var lastPostActionEnd = -1f
    private var lastPostActionStartSilent = -1f
    private var lastPostActionEndSilent = -1f

    // максимальная и минимальная цена, где пользователь ввел слежение и цена
    // мы будем исползовать это - пока не получим новое min, max
    private var startPriceFromLabel = -1f
    /**
     * Last accepted start and end; -1 means not taken yet, which sends handleState down its
     * initialising branch.
     */
    private var endPriceFromLabel = -1f

    private var startRangeViewValue = -1f
    /**
     * Number parsed from a field, or last written into it; handleState treats 0 as an empty field
     * and uses min or max instead.
     */
    private var endRangeViewValue = -1f

    private var hasInputFocusStart = false
    /**
     * Focus flags that stop handleState from overwriting a field while the user is typing in it.
     */
    private var hasInputFocusEnd = false

    /**
     * When the keyboard hides, both fields are asked to drop focus; if they report it through
     * onFocusChange, hasInputFocusStart/End commit via onEnterFinished.
     */
    private val keyboardObserver: (Boolean) -> Unit = { visible ->
        if (!visible) {
            binding.startRangeView.removeFocus()
            binding.endRangeView.removeFocus()
        }
    }

    init {
        // Full width and content height inside a Flexbox-managed parent; clickable so taps on the
        // block's background stop here.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isClickable = true
    }

    private val recyclerPagedAdapter = RecyclerAdapter()
    private val nestedRecyclerHelper: NestedRecyclerHelper

    private var linearLayoutManager: LinearLayoutManager? = null

    init {
        // Change animations are disabled and then the animator is removed, so rebinding the
        // shortcuts does not animate.
        binding.shortcutsContainer.itemAnimator?.let { (it as? SimpleItemAnimator)?.supportsChangeAnimations = false }
        binding.shortcutsContainer.itemAnimator = null
        nestedRecyclerHelper = NestedRecyclerHelper(binding.shortcutsContainer)
        binding.shortcutsContainer.isNestedScrollingEnabled = false
        binding.shortcutsContainer.adapter = recyclerPagedAdapter
        // When scrolling settles, the first visible position is stored in the state so a later
        // bind can restore it.
        binding.shortcutsContainer.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        savePosition()
                    }
                }
            }
        )
    }

    /**
     * Puts the committed values back to the state's bounds and rewrites both fields with the
     * stored bounds; it sends nothing itself.
     */
    private fun clearValues() {
        val state = state ?: return

        currentStart = state.min
        currentEnd = state.max

        updateRangeStart(min)
        updateRangeEnd(max)
    }

    /**
     * Whole numbers drop the fraction (1500f gives "1500"), others keep two decimals with a comma
     * (99.5f gives "99,50"), and null gives "0".
     */
    private fun formatDisplayingValue(value: Float?): String {
        return when (value?.let { FloatUtils.isWhole(it) }) {
            true -> value!!.toInt().toString()
            false -> String.format("%.2f", value).replace(".", ",")
            null -> "0"
        }
    }

    private fun getPriceRangeFill(): TextFieldItemFill =
        when {
            state?.isNewListingEnabled == true -> TextFieldItemFill.AdditionalOutlined
            else -> TextFieldItemFill.SpecialOutlined
        }

    /**
     * Reconciles typed values with the committed range, rewrites the fields when that is allowed,
     * sends a clamped range, and rebuilds the shortcut list.
     */
    private fun handleState() {
        val binding = binding

        binding.llRanges.setPaddingRect(
            if (state?.inOneScreen == true) {
                DpRectPresets.presetRect111
            } else {
                DpRectPresets.presetRect109
            }
        )

        // текущие значения слайдера
        val startRangeViewValueSafe = if (startRangeViewValue != 0f) {
            startRangeViewValue
        } else {
            min
        }
        val endRangeViewValueSafe = if (endRangeViewValue != 0f) {
            endRangeViewValue
        } else {
            max
        }

        // если значения из полей ещё не заданы, берём текущие; иначе приводим введённые значения к допустимым границам
        if (startPriceFromLabel == -1f || endPriceFromLabel == -1f) {
            startPriceFromLabel = currentStart
            endPriceFromLabel = currentEnd

            updateRangeStart(currentStart)
            updateRangeEnd(currentEnd)
        } else if (startRangeViewValueSafe != startPriceFromLabel || endRangeViewValueSafe != endPriceFromLabel) {
            currentStart = updateLabelStartPrice(startRangeViewValueSafe)
            currentEnd = updateLabelEndPrice(endRangeViewValueSafe)
            startPriceFromLabel = currentStart
            endPriceFromLabel = currentEnd

            if (!hasInputFocusStart && !hasInputFocusEnd) {
                updateRangeStart(currentStart)
                updateRangeEnd(currentEnd)
            }

            handleStateChangeOnNextFinished = true
        }

        // A field is marked selected only when its value differs from its bound.
        binding.startRangeView.isSelected = currentStart != min
        binding.endRangeView.isSelected = currentEnd != max

        if (handleStateChangeOnNextFinished) {
            postAction()
            handleStateChangeOnNextFinished = false
        }

        // если нет фиксированныз фильтров, то мы ставим все что есть в бинд по дефолту
        if (!setAfterOneFilter) {
            if (state?.hasSelectedValues == false) {
                updateRangeStart(currentStart)
                updateRangeEnd(currentEnd)
            }
        } else if (!hasInputFocusStart && !hasInputFocusEnd) {
            updateRangeStart(currentStart)
            updateRangeEnd(currentEnd)
        }

        state?.let { state ->
            recyclerPagedAdapter.setAttachListeners(state.attachItemViewToWindowCallback?.let { it.getAttachListeners(state.shortcuts) })
            // Removing from the last index down keeps the remaining indexes valid, and clearing
            // first stops decorations piling up across binds.
            for (i in binding.shortcutsContainer.itemDecorationCount - 1 downTo 0) {
                binding.shortcutsContainer.removeItemDecorationAt(i)
            }
            // In one-screen mode the tag views are rebuilt on every call, with multi-line wrapping
            // and single selection.
            if (state.inOneScreen) {
                binding.shortcutsContainerOne.removeAllViews()
                binding.shortcutsContainerOne.isSingleLine = false
                binding.shortcutsContainerOne.isSingleSelection = true
                state.shortcuts?.forEach {
                    val tagView = TagItemView(context)
                    binding.shortcutsContainerOne.addView(tagView)
                    tagView.bindState(it)
                }
            } else {
                state.shortcutsItemDecorations.forEach {
                    binding.shortcutsContainer.addItemDecoration(it)
                }
            }
            state.shortcuts?.let {
                recyclerPagedAdapter.bindState(it)
                val pos = state.scrollKeeper.pos
                val offset = state.scrollKeeper.offset
                // Restores the saved scroll only when the saved position is within the adapter's
                // item count; in one-screen mode no linear manager exists, so nothing scrolls.
                if (pos != null && offset != null &&
                    pos < binding.shortcutsContainer.adapter?.itemCount.orZeroInt()
                ) {
                    linearLayoutManager?.scrollToPositionWithOffset(pos, offset)
                }
            }
        }
    }

    /**
     * Reads the raw field values, with no 0 fallback, and clamps them using the silent rules only.
     */
    private fun handleStateSilent() {
        val startRangeViewValueSafe = startRangeViewValue
        val endRangeViewValueSafe = endRangeViewValue
        currentStartSilent = updateLabelStartPriceSilent(startRangeViewValueSafe)
        currentEndSilent = updateLabelEndPriceSilent(endRangeViewValueSafe)
    }

    /**
     * Losing focus commits the typed start through onEnterFinished.
     */
    private fun hasInputFocusStart(hasFocus: Boolean) {
        hasInputFocusStart = hasFocus
        if (!hasFocus) onEnterFinished()
    }

    private fun hasInputFocusEnd(hasFocus: Boolean) {
        hasInputFocusEnd = hasFocus
        if (!hasFocus) onEnterFinished()
    }

    private fun onEndValueChange(filled: Boolean, value: String, formatted: String) {
        endRangeViewValue = NumberFormatter.parsePrice(value)
        onNewValue()
    }

    /**
     * postAction is deduped, so when handleState has already sent the clamped range this second
     * call sends nothing.
     */
    private fun onEnterFinished() {
        handleState()
        postAction()
    }

    private fun onNewValue() {
        handleStateSilent()
        postActionSilent()
    }

    private fun onStartValueChange(filled: Boolean, value: String, formatted: String) {
        startRangeViewValue = NumberFormatter.parsePrice(value)
        onNewValue()
    }

    /**
     * Sends the stored bounds with the committed values, but only when the pair differs from the
     * last one sent.
     */
    private fun postAction() {
        if (lastPostActionStart == currentStart && lastPostActionEnd == currentEnd) return

        lastPostActionStart = currentStart
        lastPostActionEnd = currentEnd

        state?.apply {
            rangeChanged.invoke(
                /*filterKey =*/ filterKeyIdWithType.valueId,
                /*min =*/ min,
                /*max =*/ max,
                /*startValue =*/ currentStart,
                /*endValue =*/ currentEnd
            )
        }
    }

    private fun postActionSilent() {
        if (lastPostActionStartSilent == currentStartSilent && lastPostActionEndSilent == currentEndSilent) return

        lastPostActionStartSilent = currentStartSilent
        lastPostActionEndSilent = currentEndSilent

        state?.apply {
            rangeChangedSilent.invoke(
                /*filterKey =*/ filterKeyIdWithType.valueId,
                /*min =*/ min,
                /*max =*/ max,
                /*startValue =*/ currentStartSilent,
                /*endValue =*/ currentEndSilent
            )
        }
    }

    /**
     * Offset is the first visible child's x minus the parent's left padding. Example: x -40 and
     * padding 16 give -56. It is restored by scrollToPositionWithOffset.
     */
    private fun savePosition() {
        val first = linearLayoutManager?.findFirstVisibleItemPosition()
        val view = linearLayoutManager?.findViewByPosition(first ?: -1)
        val offset = (view?.x?.toInt().orZeroInt()) - ((view?.parent as? ViewGroup)?.paddingLeft ?: 0)

        state?.scrollKeeper?.pos = first
        state?.scrollKeeper?.offset = offset
    }

    private fun setupShortcutsContainerMargins(binding: FilterSecondRangeViewBinding) {
        binding.shortcutsContainer.setMarginRect(DpRectPresets.presetRect109)
    }

    /**
     * Order matters: max first, then currentStart, then min. Example: max 5000 and currentStart
     * 1000 turn a typed 800 into 1000; the min branch is reached only when currentStart is below
     * min.
     */
    private fun updateLabelEndPrice(endValue: Float) = when {
        endValue > max -> max
        endValue < currentStart -> currentStart
        endValue < min -> min
        else -> endValue
    }

    /**
     * Unlike the committed rule, 0 (an emptied field) maps to max.
     */
    private fun updateLabelEndPriceSilent(endValue: Float) = when {
        endValue > max -> max
        endValue == 0f -> max
        endValue < currentStartSilent -> currentStartSilent
        endValue < min -> min
        else -> endValue
    }

    private fun updateLabelStartPrice(startValue: Float) = when {
        startValue < min -> min
        startValue > currentEnd -> currentEnd
        startValue > max -> max
        else -> startValue
    }

    /**
     * The cap by currentEndSilent applies only when it is non-zero, so a start typed before any
     * end is still limited by max.
     */
    private fun updateLabelStartPriceSilent(startValue: Float) = when {
        startValue < min -> min
        startValue > currentEndSilent && currentEndSilent != 0f -> currentEndSilent
        startValue > max -> max
        else -> startValue
    }

    /**
     * Stores the value (null becomes 0, shown as "0") and rebinds the field together with its
     * callbacks.
     */
    private fun updateRangeEnd(priceMax: Float?) {
        endRangeViewValue = priceMax.orZero()

        binding.endRangeView.bindState(
            TextFieldItem.State(
                id = "filter_end_range_item_view",
                value = formatDisplayingValue(priceMax),
                onValueChanged = ::onEndValueChange,
                onFocusChange = ::hasInputFocusEnd,
                label = "",
                maxSymbols = PRICE_MAX_LENGTH,
                mask = null,
                inputType = InputType.TYPE_CLASS_NUMBER,
                ime = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Small,
                fill = getPriceRangeFill(),
            )
        )
    }

    private fun updateRangeStart(priceMin: Float?) {
        startRangeViewValue = priceMin.orZero()

        binding.startRangeView.bindState(
            TextFieldItem.State(
                id = "filter_start_range_item_view",
                value = formatDisplayingValue(priceMin),
                onValueChanged = ::onStartValueChange,
                onFocusChange = ::hasInputFocusStart,
                label = "",
                maxSymbols = PRICE_MAX_LENGTH,
                mask = null,
                inputType = InputType.TYPE_CLASS_NUMBER,
                ime = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Small,
                fill = getPriceRangeFill(),
            )
        )
    }

    /**
     * Order matters: the old min/max and the last-sent markers must be handled before handleState,
     * which reads all of them.
     */
    override fun bindState(state: FilterRangeItem.State) {
        val binding = binding

        setupFilterBlockBackground(state.isNewListingEnabled)

        setPaddingRect(state.margins)

        // At most one shortcut container is visible, and neither is visible when there are no
        // shortcuts.
        val visibleRange = !state.inOneScreen && !state.shortcuts.isNullOrEmpty()
        binding.shortcutsContainer.isVisible = visibleRange
        binding.shortcutsContainerOne.isVisible = state.inOneScreen && !state.shortcuts.isNullOrEmpty()


        if (visibleRange) {
            setupShortcutsContainerMargins(binding)
        }

        // A fresh horizontal manager is created on each bind, so the scroll position comes back
        // only through scrollKeeper.
        if (!state.inOneScreen) {
            linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.shortcutsContainer.layoutManager = linearLayoutManager
        }

        binding.tvTitle.load(state.titleValue)
        binding.tvTitle.isVisible = state.inOneScreen.not()
        binding.tvTitle.setOnClickListener {
            if (!state.inOneScreen) {
                state.onHeaderClick?.invoke(state.id)
            }
        }

        binding.tvClean.text = context.getString(state.clearTextRes)
        // Clear is shown only outside one-screen mode, and only when the state carries a start or
        // an end.
        binding.tvClean.visibility = if (!state.inOneScreen &&
                (state.start != null || state.end != null)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // rangeCleared is sent first; clearValues then resets the fields without calling either
        // sender.
        binding.tvClean.setOnClickListener {
            state.rangeCleared.invoke(state.filterKeyIdWithType.valueId)

            clearValues()
        }


        this.state = state

        //используем эти значения в handleState в конце бинда
        val startPrice = state.start ?: state.min
        val endPrice = state.end ?: state.max
        currentStart = startPrice
        currentEnd = endPrice

        // Marks the bound range as already sent, so handleState does not echo it through either
        // sender.
        lastPostActionStart = currentStart
        lastPostActionEnd = currentEnd
        lastPostActionStartSilent = currentStart
        lastPostActionEndSilent = currentEnd

        // предотвращение использования значение из строк
        if (min != state.min || max != state.max) {
            startPriceFromLabel = -1f
            endPriceFromLabel = -1f
        }

        // если начальная цена отличается от выставлнной в дефолте в списке, то фильтры уже сбсатили одно из значений
        setAfterOneFilter = currentStart != state.min || currentEnd != state.max

        min = state.min
        max = state.max

        handleState()
    }

    /**
     * The observer is registered only while the view is attached and removed symmetrically on
     * detach.
     */
    override fun onAttachedToWindow() {
        ObserverRegistry.addObserver(keyboardObserver)

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        ObserverRegistry.removeObserver(keyboardObserver)

        super.onDetachedFromWindow()
    }
}
