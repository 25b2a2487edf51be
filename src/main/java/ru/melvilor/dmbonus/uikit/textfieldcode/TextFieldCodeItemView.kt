/*
 * Implements a code-entry text field on top of BaseTextField, driven entirely by
 * TextFieldCodeItem.State objects pushed in through bindState. Each bind stores the state and
 * applies margins, widget state, sizing, focus requests and input settings. It then re-attaches
 * one DmMaskedTextChangedListener built from the fixed mask and finally writes state.value into
 * the input. Edits flow back through that listener's value callback into handleTextChanged, which
 * refreshes end icons and reports the change through state.onValueChanged. Every callback reads
 * the shared state field, so callbacks that run before the first bind find it null and report
 * nothing.
 */
package ru.melvilor.dmbonus.uikit.textfieldcode

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.textfield.base.BaseTextField
import ru.melvilor.dmbonus.ui.DmMaskedTextChangedListener
import ru.melvilor.dmbonus.uikit.textfieldcode.token.TextFieldCodeItemSize
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class TextFieldCodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextField(context, attrs, defStyleAttr), TextFieldCodeItem.View {

    /**
     * Last unmasked value reported by the mask listener; setValue compares state.value against it
     * to decide whether the text must be rewritten.
     */
    private var extractedValue: String? = null
    private var state: TextFieldCodeItem.State? = null
    private var maskedTextChangedListener: DmMaskedTextChangedListener? = null
    /**
     * Handed to the mask listener as its external focus callback; it calls onFocusChange with the
     * new focus flag.
     */
    private var onFocusChangeListenerExternal = View.OnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
    /**
     * Stays true until the end of the first bindState, so focusOnAppear can request focus at most
     * once per view instance.
     */
    private var isFirstBind = true

    /**
     * The fixed Large size feeds every sizing call below: height and paddings, min lines,
     * single-line input type and end-icon layout.
     */
    private val size = TextFieldCodeItemSize.ExactSize.Large
    private val mask: TextFieldCodeItem.Mask = TextFieldCodeItem.Mask(MASK_CODE)

    override fun isHideKeyboardAtKeyboardBtnClicked() = true

    private companion object {
        const val MASK_CODE = "[0][0][0][0]"
        const val PLACEHOLDER = "\u2022 \u2022 \u2022 \u2022"
    }

    init {
        setClearIconListener { defaultClearIconClick() }

        input.apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            isCursorVisible = false
            hint = PLACEHOLDER
            letterSpacing = 0.2f
            // Only the end padding changes, to 16dp converted to pixels; the start, top and bottom
            // paddings keep their current values.
            setPaddingRelative(paddingStart, paddingTop,
                dpToPx(16.dp),
                paddingBottom
            )
            setTextAppearance(R.style.Bold_160B_BaseDark)

            // The handler is looked up in the current state at click time, so a later bind changes
            // the behaviour without registering the click action again.
            setClickAction { state?.editTextClicked?.invoke() }
        }
    }

    private fun clearTextWatcherAndFocusListeners() {
        // Runs first in setTextWatcherAndFocusListeners, so the same listener is not registered
        // twice across repeated binds.
        removeTextChangedListener(maskedTextChangedListener)
        setFocusChangeListener(null)
    }

    private fun setTextWatcherAndFocusListeners() {
        clearTextWatcherAndFocusListeners()
        // An existing listener is reused with its custom notations refreshed; a new one is created
        // only when none exists yet.
        val listener = maskedTextChangedListener?.also {
            it.customNotations = listOfNotNull(mask.customNotations)
        } ?: createMaskedTextChangedListener()
        maskedTextChangedListener = listener
        setTextChangedListener(listener)
        setFocusChangeListener(listener)
    }

    private fun createMaskedTextChangedListener(): DmMaskedTextChangedListener {
        return DmMaskedTextChangedListener(
            primaryFormat = mask.regex ?: "[…]",
            customNotations = listOfNotNull(mask.customNotations),
            field = input,
            startSymbols = mask.startSymbols ?: "",
            isPhoneMask = false,
            valueListener = object : DmMaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Stored before handleTextChanged runs, so a bind triggered from
                    // onValueChanged finds the same value and setValue skips rewriting the text.
                    this@TextFieldCodeItemView.extractedValue = extractedValue
                    handleTextChanged(maskFilled, formattedValue, extractedValue)
                }
            },
            onFocusChangeListenerExternal = onFocusChangeListenerExternal,
        )
    }

    private fun handleTextChanged(
        maskFilled: Boolean,
        formattedValue: String,
        extractedValue: String
    ) {
        // Uses input.hasFocus() because a text change carries no focus flag of its own.
        setEndIconsVisible(
            size = size,
            hasFocus = input.hasFocus(),
            isLoading = state?.isLoading == true,
            isClearIconEnabledWhenFocus = state?.isFocusCross == true,
            isRightIconIsNull = true,
            isInputIsEmpty = isInputEmpty()
        )
        val startSymbols = mask.startSymbols
        // the text must always begin with the mask's start symbols
        if (startSymbols != null && !formattedValue.startsWith(startSymbols)) {
            setText(startSymbols)
            return
        }
        state?.onValueChanged?.invoke(maskFilled, extractedValue, formattedValue)
    }

    private fun isInputEmpty() = text.isNullOrEmpty()

    override fun onFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboardPost()
        }
        updateHintColor()
        setEndIconsVisible(
            size = size,
            hasFocus = hasFocus,
            isLoading = state?.isLoading == true,
            isClearIconEnabledWhenFocus = state?.isFocusCross == true,
            isRightIconIsNull = true,
            isInputIsEmpty = isInputEmpty()
        )
        state?.onFocusChange?.invoke(hasFocus)
    }

    override fun bindState(state: TextFieldCodeItem.State) {
        this.state = state
        state.margins?.let { setMarginRect(it) }
        setWidgetState(
            fill = state.fill,
            widgetState = state.widgetState,
            errorText = state.errorText
        )
        // Height is computed from state.value when it is present, otherwise from the text already
        // in the input.
        setHeightAndPaddings(size, hasStartIcon = false, text = state.value ?: input.text?.toString().orEmpty())

        // Focus on appear needs all three conditions: the flag, the first bind and a focusable
        // state.
        if (state.focusOnAppear && isFirstBind && state.isFocusable) {
            trySetFocus()
        }
        // When both flags are set, focus is cleared first and a keyboard request is posted
        // afterwards.
        if (state.isNeedClearFocus) {
            input.clearFocus()
        }
        if (state.isNeedSetFocus) {
            showKeyboardPost()
        }
        input.minLines = size.minLines
        // Listeners are attached before setValue runs, so the text that setValue writes is seen by
        // the mask listener.
        setTextWatcherAndFocusListeners()
        setMaxSymbols(state.maxSymbols)
        setInputIme(state.ime)
        setInputType(state.inputType, size.isSingleLine)
        handleFocusable(state.isFocusable)

        setValue(state)

        updateHintColor(true)
        setEndIconsVisible(
            size = size,
            hasFocus = input.hasFocus(),
            isLoading = state.isLoading,
            isClearIconEnabledWhenFocus = state.isFocusCross,
            isRightIconIsNull = true,
            isInputIsEmpty = isInputEmpty()
        )

        // Cleared last, so every check above still treats the first bind as the first.
        isFirstBind = false
    }

    private fun setValue(state: TextFieldCodeItem.State) {
        state.value?.let {
            val unmaskedText = it
            // Skips the write when the state only echoes the value the listener last reported,
            // which stops typing from being overwritten and the cursor from jumping.
            if (unmaskedText != extractedValue) {
                var selectionStart = input.selectionStart
                val isCursorToEnd = input.text?.length.orZeroInt() == selectionStart
                val prevLength = input.text?.length.orZeroInt()
                // The cursor is restored only if the field already held a value; on the first fill
                // it stays wherever setText leaves it.
                val hadValue = extractedValue?.isNotEmpty() == true
                setText(unmaskedText)
                // A cursor at the end moves to the end of the new text; otherwise it is clamped to
                // the old length. For example, cursor 5 with old length 3 becomes 3.
                if (isCursorToEnd) {
                    selectionStart = input.text?.length.orZeroInt()
                } else if (selectionStart > prevLength) {
                    selectionStart = prevLength
                }
                // Example: old length 4, cursor 2 and new length 4 keep the cursor at 2; if the
                // new length is 1, this check fails and the selection is left unchanged.
                if (hadValue && selectionStart <= input.text?.length.orZeroInt()) {
                    input.setSelection(selectionStart)
                    val finalSelectionStart = selectionStart
                    // The selection is applied again after a post and re-checked against the
                    // length at that moment, because the text may change before the posted block
                    // runs.
                    input.post {
                        if (finalSelectionStart <= input.text?.length.orZeroInt()) {
                            input.setSelection(finalSelectionStart)
                        }
                    }
                }
            }
        }
    }

    override fun keyboardBtnClicked() {
        state?.keyboardBtnClicked?.invoke()
    }

    /**
     * Clicks on the field while it is disabled are reported through state.disableOnClicked, if one
     * is set.
     */
    override fun disabledOnClicked() {
        state?.disableOnClicked?.invoke()
    }
}
