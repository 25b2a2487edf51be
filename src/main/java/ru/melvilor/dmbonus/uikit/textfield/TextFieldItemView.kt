/*
 * A text field view driven by a State object: bindState stores it, applies layout, icons, focus,
 * keyboard and input settings, and loads the value. Typed text flows through one of two watchers.
 * With a mask, a masked listener formats the text. Without one, a plain watcher can group digits
 * in threes. Both feed handleTextChanged, which refreshes the end icons and forwards to the
 * state's callbacks, except while a bind is writing the text. Every handler reads state at event
 * time, so it follows the latest bind and falls back to defaults while state is still null.
 */
package ru.melvilor.dmbonus.uikit.textfield

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.textfield.base.AdaptiveTextWatcher
import ru.melvilor.dmbonus.uikit.textfield.base.BaseTextField
import ru.melvilor.dmbonus.ui.DmMaskedTextChangedListener
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

@Suppress("TooManyFunctions", "LargeClass")
class TextFieldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextField(context, attrs, defStyleAttr), TextFieldItem.View {

    /**
     * Bracket characters are skipped when counting mask symbols, and NON_DIGIT_CHARS strips
     * everything except digits.
     */
    private companion object {
        const val START_SQUARE_BRACKET = '['
        const val END_SQUARE_BRACKET = ']'
        const val NON_DIGIT_CHARS = "[^\\d]"
    }

    private var maskedTextChangedListener: DmMaskedTextChangedListener? = null
    private var textChangedListener: TextWatcher? = null
    /**
     * This holds the regex the installed masked listener was set up for. It is null when there is
     * no mask or after detach, which forces the next bind to install a masked listener again.
     */
    private var previousMaskRegex: String? = null
    /**
     * These record the flags the current masked listener was built with. Only format, notations
     * and start symbols are retargeted in place, so a change in either flag needs a new listener.
     */
    private var maskedListenerRightToLeft = false
    private var maskedListenerIsPhoneMask = false
    /**
     * This holds the last value a watcher reported. setValue falls back to it when state.value is
     * null, and skips setText when the incoming value equals it.
     */
    private var currentExtractedValue: String? = null
    /**
     * This is true only inside withBlockingTextChange, so text written by bindState is not echoed
     * back through onValueChanged.
     */
    private var isActiveBinding = false
    private var isFirstBinding = true
    /**
     * The same focus listener goes to the plain setup directly and into the masked listener, so
     * both paths end in onFocusChange.
     */
    private var onFocusChangeListenerExternal = View.OnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
    private val whitespaceRegex: Regex by lazy { Regex("\\s+") }
    private val defaultLayoutParams: DefaultViewModifierParams by lazy { DefaultViewModifierParams() }

    init {
        setEndIconListener { state?.trailingIcon?.clickAction?.invoke() }
        setClearIconListener {
            // OVERRIDE runs only the custom action. ADDITIONAL runs the custom action and then the
            // default clear. A null behaviour or any other value runs only the default clear.
            when (state?.clearIcon?.clickBehaviour) {
                TextFieldItem.ClickBehaviour.OVERRIDE -> state?.clearIcon?.clickAction?.invoke()
                TextFieldItem.ClickBehaviour.ADDITIONAL -> {
                    state?.clearIcon?.clickAction?.invoke()
                    defaultClearIconClick()
                }
                else -> defaultClearIconClick()
            }
        }
        input.setClickAction { state?.editTextClicked?.invoke() }
    }

    /**
     * This is null until the first bindState; every reader uses safe calls, so events before
     * binding do nothing beyond defaults.
     */
    var state: TextFieldItem.State? = null
        private set

    private fun handleTextChanged(
        maskFilled: Boolean,
        formattedValue: String,
        extractedValue: String
    ) {
        // Emptiness may have just changed, so the clear and trailing icons are recomputed on every
        // text change.
        setEndIconsVisible(
            size = state?.size,
            hasFocus = input.hasFocus(),
            isLoading = state?.isLoading == true,
            isClearIconEnabledWhenFocus = state?.isFocusCross == true,
            isRightIconIsNull = state?.trailingIcon == null,
            isInputIsEmpty = isInputEmpty(),
        )

        // When a mask is set and filled and onValueFilled exists, that callback replaces
        // onValueChanged for this change. Otherwise control falls through.
        state?.onValueFilled?.let {
            if (state?.mask != null && maskFilled) {
                it(extractedValue, formattedValue)
                return
            }
        }
        if (!isActiveBinding) {
            onValueChanged(maskFilled, formattedValue, extractedValue)
        }
    }

    /**
     * Text holding only the mask's start symbols counts as empty, so a lone prefix hides the clear
     * icon like blank text does.
     */
    private fun isInputEmpty() = text.isNullOrEmpty() || text contentEquals state?.mask?.startSymbols

    private fun onValueChanged(
        isMaskFilled: Boolean,
        formattedValue: String,
        extractedValue: String
    ) {
        val startSymbols = state?.mask?.startSymbols.orEmpty()
        val inputValueStartWithMaskStartSymbols = formattedValue.startsWith(startSymbols)

        // If the user deleted the mask prefix, it is written back and nothing is reported for this
        // change.
        if (startSymbols.isNotEmpty() && !inputValueStartWithMaskStartSymbols) {
            setText(startSymbols)
            return
        }

        state?.onValueChanged?.invoke(
            isMaskFilled,
            extractedValue,
            formattedValue
        )
    }

    /**
     * Toggles focusability off and on to drop the current focus state.
     */
    private fun resetFocusable() {
        isFocusableInTouchMode = false
        isFocusable = false
        isFocusableInTouchMode = true
        isFocusable = true
    }

    /**
     * The listener is built from the current state. When the mask has no regex, a fixed fallback
     * format is used, and the optional custom notation becomes a list of zero or one element.
     */
    private fun createMaskedTextChangedListener() =
        DmMaskedTextChangedListener(
            field = input,
            primaryFormat = state?.mask?.regex ?: "[\u2026]",
            customNotations = listOfNotNull(state?.mask?.customNotations),
            autocomplete = false,
            startSymbols = state?.mask?.startSymbols.orEmpty(),
            rightToLeft = state?.mask?.rightToLeft == true,
            isPhoneMask = state?.mask?.isPhoneMask == true,
            valueListener = object : DmMaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // The value is stored before handling, so a later bindState with a null value
                    // can restore it.
                    currentExtractedValue = extractedValue
                    handleTextChanged(
                        maskFilled = maskFilled,
                        formattedValue = formattedValue,
                        extractedValue = extractedValue,
                    )
                }

            },
            onFocusChangeListenerExternal = onFocusChangeListenerExternal
        )

    /**
     * Both watchers and the focus listener are detached, so at most one watcher path is active
     * after setup.
     */
    private fun clearTextWatcherAndFocusListeners() {
        removeTextChangedListener(maskedTextChangedListener)
        removeTextChangedListener(textChangedListener)
        setFocusChangeListener(null)
    }

    private fun setTextWatcherAndFocusListeners() {
        // The plain watcher is installed whenever there is no mask. A masked listener is rebuilt
        // or retargeted only when the mask regex changes, so
        // rebinding the same mask keeps its listener.
        if (state?.mask == null) {
            clearTextWatcherAndFocusListeners()
            // The existing plain watcher is reused, so the same instance is what gets removed and
            // re-added on later binds.
            val newTextWatcherListener = textChangedListener ?: object : AdaptiveTextWatcher() {
                // setText inside afterTextChanged fires afterTextChanged again; this flag makes
                // that nested call return at once.
                private var isUpdating: Boolean = false
                override fun afterTextChanged(newText: Editable?) {
                    if (isUpdating) return
                    isUpdating = true
                    val newTextWithoutWhiteSymbol = newText?.replace(whitespaceRegex, "")
                    // Grouping applies only when the text, with spaces removed, is all digits, is
                    // longer than 3 characters including spaces, and the state asks for it. For
                    // example, "12345" becomes "12 345".
                    if (newTextWithoutWhiteSymbol?.let { TextUtils.isDigitsOnly(it) } == true && newText != null && newText.length > 3 && state?.needDefaultIntegerWhitespaces == true) {
                        val maxSymbols = state?.maxSymbols
                        val newTextString = newText.toString()
                        // With a symbol limit, digits are cut to the count whose grouped form
                        // fits. For maxSymbols 7 and input "1234567", 6 digits are kept, giving
                        // "123 456".
                        val formattedText = if (maxSymbols != null) {
                            applyDefaultIntegerWhitespacesMask(
                                newTextString.replace(Regex(NON_DIGIT_CHARS), "")
                                    .take(calculateMaxDigitsForWhitespaces(maxSymbols))
                            )
                        } else {
                            applyDefaultIntegerWhitespacesMask(newTextString)
                        }
                        input.setText(formattedText)
                        // After reformatting, the cursor goes to the end, because the inserted
                        // spaces shift every index.
                        input.setSelection(formattedText.length)
                    } else {
                        super.afterTextChanged(newText)
                    }
                    isUpdating = false
                }

                override fun onTextChanged(
                    newText: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    newText.toString().let { newValue ->
                        currentExtractedValue = newValue
                        // The plain path always reports the text as filled, with formatted and
                        // extracted values equal. onValueFilled still never fires here, because
                        // handleTextChanged also requires a mask.
                        handleTextChanged(true, newValue, newValue)
                    }
                }
            }
            textChangedListener = newTextWatcherListener
            setTextChangedListener(newTextWatcherListener)
            setFocusChangeListener(onFocusChangeListenerExternal)
            // This is reset so that a later bind with a mask always takes the masked branch.
            previousMaskRegex = null
        } else if (previousMaskRegex != state?.mask?.regex) {
            clearTextWatcherAndFocusListeners()
            // The old listener is kept only if both flags still match; then its format fields are
            // updated in place. Otherwise a fresh listener is built.
            val maskedTextChangedListener = maskedTextChangedListener?.takeIf {
                maskedListenerRightToLeft == (state?.mask?.rightToLeft == true) &&
                    maskedListenerIsPhoneMask == (state?.mask?.isPhoneMask == true)
            }?.also { listener ->
                listener.primaryFormat = state?.mask?.regex ?: "[\u2026]"
                listener.customNotations = listOfNotNull(state?.mask?.customNotations)
                listener.startSymbols = state?.mask?.startSymbols.orEmpty()
            } ?: createMaskedTextChangedListener()
            this.maskedTextChangedListener = maskedTextChangedListener
            setTextChangedListener(maskedTextChangedListener)
            setFocusChangeListener(maskedTextChangedListener)
            // These three fields record what the listener now matches; the next bind compares
            // against them.
            previousMaskRegex = state?.mask?.regex
            maskedListenerRightToLeft = state?.mask?.rightToLeft == true
            maskedListenerIsPhoneMask = state?.mask?.isPhoneMask == true
        }
    }

    /**
     * Returns the most digits whose grouped form is no longer than maxLength. For maxLength 7, six digits give
     * "999 999" (7 chars), seven give "9 999 999" (9), so the result is 6. It is 0 when maxLength is
     * below 1.
     */
    private fun calculateMaxDigitsForWhitespaces(maxLength: Int): Int {
        var maxDigitsForWhitespaces = 0
        for (i in 1..maxLength) {
            if (applyDefaultIntegerWhitespacesMask(
                    inputText = "9".repeat(i)
                ).length > maxLength
            ) {
                break
            } else {
                maxDigitsForWhitespaces = i
            }
        }

        return maxDigitsForWhitespaces
    }

    private fun applyDefaultIntegerWhitespacesMask(inputText: String): String {
        var cleanInt = inputText.replace(Regex(NON_DIGIT_CHARS), "")
        val result = StringBuilder()
        var counter = 0
        // Digits are walked from the right, and a space goes before every third one except at the
        // start. "1234567" gives "1 234 567", and non-digits are dropped first.
        for (i in cleanInt.length - 1 downTo 0) {
            val char = cleanInt[i]
            result.insert(0, char)
            counter++
            if (counter % 3 == 0 && i != 0) {
                result.insert(0, ' ')
            }
        }
        return result.toString()
    }

    private fun setValue(state: TextFieldItem.State) {
        val startSymbols = state.mask?.startSymbols
        // An explicit state value wins; otherwise the last value the watcher reported is used.
        val textFromApi: String? = state.value ?: currentExtractedValue
        val previousPosition = input.text?.length.orZeroInt()
        // A cursor at 0 is treated as being at the old end of the text.
        var newPosition = input.selectionStart.let { if (it == 0) previousPosition else it }

        if (!startSymbols.isNullOrEmpty()) {
            if (textFromApi.isNullOrEmpty()) {
                setText(startSymbols)
            }
        }

        // Text is written only when it differs from what the watcher last reported, so rebinding
        // an unchanged value leaves the text and cursor alone.
        if (textFromApi != currentExtractedValue) {
            setText(textFromApi)
        }

        if (!textFromApi.isNullOrEmpty() && state.mask == null) {
            val inputValueNewPosition = input.text?.length.orZeroInt()
            // Without a mask, the cursor stays where it was unless it was at or past either
            // length. With "abc" and the cursor at 1, new text "abXc" keeps 1. With the cursor at
            // 3, it moves to the new end, 4.
            input.setSelection(
                if (newPosition >= previousPosition || newPosition >= inputValueNewPosition) {
                    inputValueNewPosition
                } else {
                    newPosition
                }
            )
        }
    }

    /**
     * This counts mask characters other than whitespace and square brackets. For example, "[000]
     * [000]" gives 6. It is null when no mask is installed, letting the caller fall back to
     * maxSymbols.
     */
    private fun getCleanCountMask() = previousMaskRegex?.count { !it.isWhitespace() && it != START_SQUARE_BRACKET && it != END_SQUARE_BRACKET }

    /**
     * Order matters here. Listeners are set up before setLabel, because the counter reads
     * previousMaskRegex. The value is written inside withBlockingTextChange so bindState triggers
     * no value callbacks. isFirstBinding turns false only at the end.
     */
    override fun bindState(state: TextFieldItem.State) {
        this.state = state

        state.margins?.let { setMarginRect(it) }
        setPaddingOrSkip(state.paddings ?: DpRectPresets.presetRect001)

        setWidgetState(
            fill = state.fill,
            widgetState = state.widgetState,
            errorText = state.errorText,
        )

        if (input.gravity != state.size.gravity) {
            input.gravity = state.size.gravity
        }

        // Auto-focus happens only on the first bind, and only for a focusable field.
        if (state.focusOnAppear && isFirstBinding && state.isFocusable) {
            trySetFocus()
        }
        if (state.isNeedClearFocus) {
            // Clearing focus is posted, so it runs after this bind returns instead of during it.
            post {
                input.clearFocus()
            }
        }
        if (state.isNeedSetFocus) {
            showKeyboardPost()
        }

        setTextWatcherAndFocusListeners()

        setLabel(
            label = state.label,
            size = state.size,
            maxCount = getCleanCountMask() ?: state.maxSymbols,
            isCounterEnabled = state.isCounterEnabled,
            isTextGrey = state.isTextGrey,
        )

        setStartIcon(state.leadingIcon, state.widgetState)
        setEndIcon(state.trailingIcon, state.widgetState)
        setClearIcon(state.clearIcon.imageValue, state.widgetState)

        input.minLines = state.size.minLines

        setMaxSymbols(state.maxSymbols)
        setNoLeadingZeroFilter(state.isNoLeadingZero)

        setInputIme(state.ime)

        handleFocusable(state.isFocusable)

        withBlockingTextChange {
            setInputType(state.inputType, state.size.isSingleLine)
            setValue(state = state)
        }

        updateHintColor(isUpdateLabelState = true, isTextGrey = state.isTextGrey)
        // Height and paddings use the state value if there is one, otherwise the text now in the
        // field.
        setHeightAndPaddings(state.size, state.leadingIcon != null,state.value ?: input.text?.toString().orEmpty())

        setEndIconsVisible(
            size = state.size,
            hasFocus = input.hasFocus(),
            isLoading = state.isLoading,
            isClearIconEnabledWhenFocus = state.isFocusCross,
            isRightIconIsNull = state.trailingIcon == null,
            isInputIsEmpty = isInputEmpty(),
        )

        updateValueTextColor(isTextGrey = state.isTextGrey, hasFocus = input.hasFocus())

        isFirstBinding = false
        // The modifier runs last, with a single shared default params object, so it can override
        // layout set above.
        state.modifier?.resolve(view = this, default = defaultLayoutParams)
    }

    override fun disabledOnClicked() {
        state?.disableOnClicked?.invoke()
    }

    override fun onDetachedFromWindow() {
        // Forgetting the regex makes the first bind after reattach install the masked listener
        // again, even for the same mask.
        previousMaskRegex = null
        super.onDetachedFromWindow()
    }

    /**
     * The flag is true only while the block runs; handleTextChanged checks it to suppress
     * onValueChanged.
     */
    private fun withBlockingTextChange(setValue: () -> Unit) {
        isActiveBinding = true
        setValue()
        isActiveBinding = false
    }

    /**
     * Custom sizes recompute paddings from the current text. If the keyboard should hide after
     * focus is cleared, losing focus hides it and toggles focusability; otherwise only gaining
     * focus shows it, in a posted call. Hint, icons and text colour then refresh before the
     * state's callback runs.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        (state?.size as? TextFieldItemSize.CustomSize)?.let {
            updatePaddingsForCustomSize(it, input.text.toString())
        }

        if (isHideKeyboardAfterCleanFocus) {
            if (hasFocus) {
                showKeyboard()
            } else {
                hideKeyboard()
                resetFocusable()
            }
        } else {
            if (hasFocus) {
                post { showKeyboardPost() }
            }
        }
        updateHintColor(isTextGrey = state?.isTextGrey == true)
        setEndIconsVisible(
            size = state?.size,
            hasFocus = hasFocus,
            isLoading = state?.isLoading == true,
            isClearIconEnabledWhenFocus = state?.isFocusCross == true,
            isRightIconIsNull = state?.trailingIcon == null,
            isInputIsEmpty = isInputEmpty(),
        )
        updateValueTextColor(isTextGrey = state?.isTextGrey == true, hasFocus = hasFocus)
        state?.onFocusChange?.invoke(hasFocus)
    }

    private fun updateValueTextColor(isTextGrey: Boolean, hasFocus: Boolean) {
        // Grey text is used when the field is unfocused with isTextGrey set, or when it is
        // disabled; in every other case the text is dark.
        val textColorRes = when {
            isTextGrey && !hasFocus -> {
                R.color.base_normal
            }
            else -> {
                if (state?.widgetState == WidgetState.DISABLED) {
                    R.color.base_normal
                } else {
                    R.color.base_dark
                }
            }
        }
        input.setTextColor(ContextCompat.getColor(input.context, textColorRes))
    }

    /**
     * These keyboard flags come from the bound state and are false before any bind.
     */
    override val isConsumedEditorAction: Boolean
        get() = state?.isConsumedEditorAction == true

    override fun isHideKeyboardAtKeyboardBtnClicked(): Boolean =
        state?.isHideKeyboardAtKeyboardBtnClicked == true

    override val isHideKeyboardAfterCleanFocus: Boolean
        get() = state?.isHideKeyboardAfterCleanFocus == true

    override val isRemoveFocusAtKeyboardBtnClicked: Boolean
        get() = state?.isRemoveFocusAtKeyboardBtnClicked == true

    override fun keyboardBtnClicked() {
        state?.keyboardBtnClicked?.invoke()
    }
}
