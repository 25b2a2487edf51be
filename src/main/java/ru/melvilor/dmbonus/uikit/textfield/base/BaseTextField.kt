/*
 * Builds a themed text field on a ConstraintLayout, inflating a TextInputLayout with an edit text,
 * a start icon, a clear icon, an end icon, a progress view, an error label and a disabled overlay.
 * Subclasses supply keyboard-action, focus and disabled-click behaviour through the abstract
 * hooks, and drive appearance through setters for size, label, state, icons and filters.
 * Visibility of the trailing views feeds into the edit text's right padding, so setEndIconsVisible
 * and setHeightAndPaddings both read it after changing icons. Hint colour and padding depend on
 * whether the hint is expanded, meaning focused or non-empty.
 */
package ru.melvilor.dmbonus.uikit.textfield.base

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.google.android.material.textfield.TextInputLayout

import java.lang.reflect.Field
import java.lang.reflect.Method

import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.hideKeyboardDelayed
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingSafety
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitTextfieldTilVersionBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextInputEditText
import ru.melvilor.dmbonus.uikit.textfield.filter.NoLeadingZeroInputFilter
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

abstract class BaseTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Digits plus comma and space; used as the key listener only for plain numeric input.
         */
        private const val ALLOWED_CHARACTERS = "0123456789, "
        /**
         * Pixel values of 48 dp and 16 dp, chosen by whether a start icon occupies the leading
         * edge.
         */
        private val EDIT_TEXT_START_PADDING_WITH_ICON = DimensionUtils.dpToPx(48.dp)
        private val EDIT_TEXT_START_PADDING_WITHOUT_ICON = DimensionUtils.dpToPx(16.dp)
        /**
         * Screens whose long side divided by the short side exceeds this value get the keyboard
         * shown on trySetFocus.
         */
        private const val MIN_ASPECT_RATIO_FOR_AUTO_FOCUS = 1.5f
        private const val EMPTY_HINT_VALUE = ""
    }

    /**
     * Inflation into this view happens on first access; the init block touches it through
     * addOnEditorActionListener, so the layout exists once construction finishes.
     */
    private val binding by lazy {
        UikitTextfieldTilVersionBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    init {
        // Full width and content height by default; a parent that assigns its own params replaces
        // these.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        addOnEditorActionListener()
    }

    private fun addOnEditorActionListener() {
        // For GO, DONE and SEARCH, focus is cleared first if the subclass allows it, the subclass
        // callback runs only when the text has non-whitespace content, and the keyboard is then
        // hidden after a delay if requested. Other actions do nothing here. The return value comes
        // from the overridable property read at event time, so a subclass override applies even
        // though the listener is registered during base construction.
        binding.editText.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (isRemoveFocusAtKeyboardBtnClicked) {
                        removeFocus()
                    }

                    if (view.text.isNotBlank()) {
                        keyboardBtnClicked()
                    }

                    if (isHideKeyboardAtKeyboardBtnClicked()) {
                        hideKeyboardPost()
                    }
                }
            }

            return@setOnEditorActionListener isConsumedEditorAction
        }
    }

    /**
     * 48 dp when any of the clear icon, progress or end icon is visible, otherwise 16 dp; callers
     * must update those visibilities first.
     */
    private fun getActualRightPadding() =
        if (binding.clearIcon.isVisible ||
            binding.progress.isVisible ||
            binding.endIcon.isVisible
        ) {
            DimensionUtils.dpToPx(48.dp)
        } else {
            DimensionUtils.dpToPx(16.dp)
        }

    /**
     * Appends a non-whitespace character count to the label, but only when a maximum is given and
     * the count is non-zero. Example: label "Name", text "a b c", max 10 gives "Name (3/10)";
     * empty text or a null max returns just "Name".
     */
    private fun getCounterFormat(label: String, inputMaxCount: Int?): String {
        var counterFormat = label
        inputMaxCount?.let { maxCount ->
            val count = binding.editText.text
                ?.filter { !it.isWhitespace() }
                ?.count()
                ?.takeIf { it != 0 }
            count?.let {
                counterFormat = "$label ($it/$maxCount)"
            }
        }
        return counterFormat
    }

    // Sets the default hint color through reflection so that the label state is not refreshed unless requested
    private fun setOnlyDefaultHintColor(hintColor: ColorStateList, withUpdateLabelState: Boolean) {
        // Any failure of the reflective field write or method call is logged and swallowed, so
        // callers see no exception.
        try {
            val defaultHintColorField: Field =
                TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
            defaultHintColorField.isAccessible = true
            defaultHintColorField.set(binding.inputLayout, hintColor)

            if (withUpdateLabelState) {
                val updateLabelStateMethod: Method =
                    TextInputLayout::class.java.getDeclaredMethod(
                        "updateLabelState",
                        Boolean::class.javaPrimitiveType
                    )
                updateLabelStateMethod.isAccessible = true
                // Passing false as the argument to the label-state refresh.
                updateLabelStateMethod.invoke(binding.inputLayout, false)
            }
        } catch (e: Exception) {
            Log.e("TextFieldInputLayout", "setHintColorWithoutUpdate", e)
        }
    }

    /**
     * Overridable switches read by the editor-action listener and by subclasses;
     * isConsumedEditorAction decides whether the IME action is reported as handled.
     */
    open val isHideKeyboardAfterCleanFocus: Boolean = false
    open val isConsumedEditorAction: Boolean = false
    open val isRemoveFocusAtKeyboardBtnClicked: Boolean = true

    abstract fun isHideKeyboardAtKeyboardBtnClicked(): Boolean
    abstract fun keyboardBtnClicked()
    abstract fun disabledOnClicked()
    abstract fun onFocusChange(hasFocus: Boolean)

    /**
     * Clears the text and hides the clear icon at once instead of waiting for a visibility
     * recalculation.
     */
    fun defaultClearIconClick() {
        binding.editText.setText("")
        binding.clearIcon.isVisible = false
    }

    val input: DmTextInputEditText get() = binding.editText
    val text: Editable? get() = input.text
    /**
     * View.setFocusable(true) does not enable touch-mode focus, so it is switched on explicitly;
     * setFocusable(false) already clears it in the framework.
     */
    fun handleFocusable(isFocusable: Boolean) {
        binding.editText.isFocusable = isFocusable
        binding.inputLayout.isFocusable = isFocusable
        if (isFocusable) {
            binding.editText.isFocusableInTouchMode = true
        }
    }

    fun hideKeyboard() {
        val editText: View = binding.editText
        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs the edit text to be attached; the window token is what identifies the window whose
        // keyboard is hidden.
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun hideKeyboardPost() = binding.editText.hideKeyboardDelayed()
    /**
     * The hint counts as expanded while the field has focus or the given text is non-empty;
     * padding and hint colour both branch on this.
     */
    fun isHintExpanded(text: String) = input.hasFocus() || text.isNotEmpty()
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val observer = viewTreeObserver
        // Each direct TextInputLayout child is cast to a global layout listener and unregistered
        // from this view's tree observer on detach.
        children.filterIsInstance<TextInputLayout>().forEach {
            observer.removeOnGlobalLayoutListener(it as ViewTreeObserver.OnGlobalLayoutListener)
        }
    }

    fun removeFocus() = input.clearFocus()
    fun removeTextChangedListener(listener: TextWatcher?) {
        binding.editText.removeTextChangedListener(listener)
    }

    fun setClearIcon(imageValue: ImageValue?, widgetState: WidgetState) {
        val clearIcon = binding.clearIcon
        // A null image clears the drawable but leaves visibility to setEndIconsVisible.
        if (imageValue != null) {
            clearIcon.load(imageValue)
            clearIcon.setColorFilter(
                if (widgetState == WidgetState.DISABLED) ImageColorFilterState.Disabled(0.4f) else null
            )
        } else {
            clearIcon.setImageDrawable(null)
        }
    }

    fun setClearIconListener(listener: OnClickListener) {
        binding.clearIcon.setOnClickListener(listener)
    }

    fun setEndIcon(icon: IconForButton?, widgetState: WidgetState) {
        with(binding.endIcon) {
            val imageValue = icon?.imageValue
            if (imageValue != null) {
                load(imageValue)
                // A tint is carried over only from a resource image whose filter is a tint matrix;
                // any other image gets no tint.
                val tintColor = if (imageValue is ImageValue.Res &&
                    imageValue.filter is ImageColorFilterState.TintMatrix
                ) {
                    (imageValue.filter as ImageColorFilterState.TintMatrix).tintColor
                } else {
                    null
                }
                // The disabled filter takes priority over the carried tint, so a disabled icon is
                // never tinted.
                setColorFilter(
                    if (widgetState == WidgetState.DISABLED) {
                        ImageColorFilterState.Disabled(0.4f)
                    } else if (tintColor != null) {
                        ImageColorFilterState.TintMatrix(tintColor, false)
                    } else {
                        null
                    }
                )
            } else {
                setImageDrawable(null)
            }
            // The icon takes clicks only when the IconForButton has a click action.
            isClickable = icon?.clickAction != null
        }
    }

    fun setEndIconListener(listener: OnClickListener) {
        binding.endIcon.setOnClickListener(listener)
    }

    fun setEndIconsVisible(
        size: TextFieldItemSize?,
        hasFocus: Boolean,
        isLoading: Boolean,
        isClearIconEnabledWhenFocus: Boolean,
        isRightIconIsNull: Boolean,
        isInputIsEmpty: Boolean
    ) {
        // Loading wins over everything: only the progress view shows.
        if (isLoading) {
            binding.progress.isVisible = true
            binding.clearIcon.isVisible = false
            binding.endIcon.isVisible = false
        } else {
            // While focused, the clear icon shows when it is enabled and there is text; otherwise
            // the end icon shows if enabled and present. If the clear icon is disabled and an end
            // icon exists, none of the three branches match and both visibilities stay as they
            // were.
            if (hasFocus) {
                binding.progress.isVisible = false
                if (isClearIconEnabledWhenFocus && !isInputIsEmpty) {
                    binding.clearIcon.isVisible = true
                    binding.endIcon.isVisible = false
                } else if (isClearIconEnabledWhenFocus && !isRightIconIsNull) {
                    binding.endIcon.isVisible = true
                    binding.clearIcon.isVisible = false
                } else if (isRightIconIsNull) {
                    binding.clearIcon.isVisible = false
                    binding.endIcon.isVisible = false
                }
            } else {
                // Unfocused fields never show the clear icon; the end icon shows whenever one
                // exists.
                binding.progress.isVisible = false
                binding.clearIcon.isVisible = false
                binding.endIcon.isVisible = !isRightIconIsNull
            }
        }

        // Right padding is recomputed from the visibilities just set; a null size leaves padding
        // untouched.
        val rightPadding = getActualRightPadding()
        when (size) {
            is TextFieldItemSize.CustomSize -> {
                input.setPaddingSafety(right = rightPadding)
            }
            is TextFieldItemSize.ExactSize -> {
                binding.editText.setPaddingSafety(right = rightPadding)
            }
            else -> {}
        }
    }

    fun setFocusChangeListener(obFocusChangeListener: OnFocusChangeListener?) {
        binding.editText.onFocusChangeListener = obFocusChangeListener
    }

    fun setHeightAndPaddings(
        size: TextFieldItemSize,
        hasStartIcon: Boolean,
        text: String
    ) {
        setHeight(size.height, binding.inputLayout)

        // Only a size whose height equals the large exact height also pins the layout's minimum
        // height.
        if (size.height == TextFieldItemSize.ExactSize.Large.height) {
            binding.inputLayout.minimumHeight = size.height
        }

        // Small exact size uses its full height as the edit text minimum; every other size uses
        // its own minHeight.
        if (size is TextFieldItemSize.ExactSize.Small) {
            binding.editText.minimumHeight = size.height
        } else {
            binding.editText.minimumHeight = size.minHeight
        }

        binding.inputLayout.setBoxCollapsedPaddingTop(size.boxCollapsedPaddingTop)
        val leftPadding = if (hasStartIcon) {
            EDIT_TEXT_START_PADDING_WITH_ICON
        } else {
            EDIT_TEXT_START_PADDING_WITHOUT_ICON
        }
        val rightPadding = getActualRightPadding()
        // Custom sizes pick the top padding from the hint state via updatePaddingsForCustomSize;
        // exact sizes use their fixed top and bottom padding.
        when (size) {
            is TextFieldItemSize.CustomSize -> {
                updatePaddingsForCustomSize(size, text, leftPadding, rightPadding)
            }
            is TextFieldItemSize.ExactSize -> {
                binding.editText.setPadding(
                    leftPadding, size.topPadding,
                    rightPadding, size.bottomPadding
                )
            }
        }

        // Custom sizes align the four icons to the start bias with a top margin; other sizes
        // centre them with no top margin.
        listOf(
            binding.startIcon, binding.clearIcon, binding.endIcon, binding.progress
        ).forEach {
            if (size is TextFieldItemSize.CustomSize) {
                setTopMargin(size.iconTopMargin, it)
                it.updateLayoutParams<LayoutParams> { horizontalBias = 0F }
            } else {
                setTopMargin(0, it)
                it.updateLayoutParams<LayoutParams> { horizontalBias = 0.5F }
            }
        }

        requestLayout()
    }

    /**
     * Assigns only when the value differs, so repeated calls with the same options make no change.
     */
    fun setInputIme(imeOptions: Int) {
        if (binding.editText.imeOptions != imeOptions) {
            binding.editText.imeOptions = imeOptions
        }
    }

    fun setInputType(inputType: Int, isSingleLine: Boolean) {
        val value = if (isSingleLine) {
            // Single-line clears the multi-line flag, otherwise it is set. Example: class text
            // with multi-line and isSingleLine true yields class text alone.
            inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE.inv()
        } else {
            inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        if (value != binding.editText.inputType) {
            binding.editText.inputType = value
        }

        // Only an exact TYPE_CLASS_NUMBER with no flags gets the digits listener; since multi-line
        // is added when not single-line, that case needs isSingleLine true.
        if (value == InputType.TYPE_CLASS_NUMBER) {
            binding.editText.keyListener = DigitsKeyListener.getInstance(ALLOWED_CHARACTERS)
        }
    }

    fun setLabel(
        label: String,
        size: TextFieldItemSize,
        maxCount: Int?,
        isCounterEnabled: Boolean,
        isTextGrey: Boolean
    ) {
        // With the floating hint enabled, the edit text's own hint is emptied so only the layout's
        // label shows, and the counter suffix may be appended. Otherwise the label becomes the
        // plain edit-text hint, greyed on request.
        if (size.isHintEnabled) {
            binding.editText.hint = EMPTY_HINT_VALUE
            binding.inputLayout.isHintEnabled = true
            binding.inputLayout.setHintTextAppearance(R.style.Regular_60_BaseNormal)

            val hint = if (isCounterEnabled) {
                getCounterFormat(label, maxCount)
            } else {
                label
            }
            binding.inputLayout.hint = hint
        } else {
            binding.editText.hint = label
            binding.inputLayout.isHintEnabled = false

            if (isTextGrey) {
                binding.editText
                    .setHintTextColor(getColorCompat(R.color.base_normal))
            }
        }
    }

    /**
     * Replaces the whole filter array, so any NoLeadingZeroInputFilter is dropped;
     * setNoLeadingZeroFilter must be called after this to keep it. Null leaves no filters.
     */
    fun setMaxSymbols(maxSymbolsNumber: Int?) {
        val filter = maxSymbolsNumber?.let {
            InputFilter.LengthFilter(maxSymbolsNumber)
        }
        binding.editText.filters =
            if (filter != null) arrayOf<InputFilter>(filter) else arrayOf()
    }

    /**
     * Edits a copy of the current filters, adding at most one NoLeadingZeroInputFilter or removing
     * all of them, and writes the array back.
     */
    fun setNoLeadingZeroFilter(enable: Boolean) {
        val filters = binding.editText.filters
        val newFilters = filters.toMutableList()
        if (enable) {
            if (newFilters.none { it is NoLeadingZeroInputFilter }) {
                newFilters.add(NoLeadingZeroInputFilter())
            }
        } else {
            newFilters.removeAll { it is NoLeadingZeroInputFilter }
        }
        binding.editText.filters = newFilters.toTypedArray()
    }

    fun setStartIcon(
        resId: Int?,
        widgetState: WidgetState
    ) {
        // A null resource hides the start icon; otherwise it is shown and tinted with base_light1
        // only when disabled.
        with(binding.startIcon) {
            if (resId != null) {
                isVisible = true
                val drawable = ContextCompat.getDrawable(
                    context,
                    resId
                )
                setImageDrawable(drawable)
                val filter = ColorStateList.valueOf(getColor(ColorValue.Res(R.color.base_light1)))
                imageTintList = if (widgetState == WidgetState.DISABLED) filter else null
            } else {
                setImageDrawable(null)
                isVisible = false
            }
        }
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
    }

    fun setTextChangedListener(listener: TextWatcher?) {
        binding.editText.addTextChangedListener(listener)
    }

    /**
     * The edit text is enabled in every state but DISABLED; DISABLED and ENABLED share the default
     * background, ERROR uses the error background.
     */
    fun setWidgetState(fill: TextFieldItemFill, widgetState: WidgetState, errorText: String?) {
        binding.editText.isEnabled = widgetState != WidgetState.DISABLED
        val backgroundRes = when (widgetState) {
            WidgetState.ENABLED -> fill.defaultBackground
            WidgetState.ERROR -> fill.errorBackground
            WidgetState.DISABLED -> fill.defaultBackground
        }
        binding.editText.setBackgroundResource(backgroundRes)
        val error = errorText.orEmpty()
        // The error label shows only in ERROR with non-empty text; its text is still updated in
        // other states.
        binding.error.isVisible = widgetState == WidgetState.ERROR && error.isNotEmpty()
        binding.error.text = error

        // The overlay appears only when disabled and routes its click to disabledOnClicked; the
        // action is set only in that state.
        with(binding.disable) {
            isVisible = widgetState == WidgetState.DISABLED

            if (widgetState == WidgetState.DISABLED) {
                setClickAction {
                    disabledOnClicked()
                }
            }
        }
    }

    fun showKeyboard() {
        val editText: View = binding.editText
        // The keyboard is requested only if focus was actually granted.
        if (editText.requestFocus()) {
            val inputMethodManager =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showKeyboardPost() {
        // Posting defers the call until after pending work on the view's message queue, such as
        // layout.
        binding.editText.post {
            showKeyboard()
        }
    }

    /**
     * Uses the system display size, so orientation does not matter. Example: 1080x2400 gives 2.22,
     * above 1.5, so the keyboard is shown; 1200x1600 gives 1.33, so nothing happens.
     */
    fun trySetFocus() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val aspectRation = if (height > width) {
            height.toFloat() / width
        } else {
            width.toFloat() / height
        }

        if (aspectRation > MIN_ASPECT_RATIO_FOR_AUTO_FOCUS) {
            showKeyboardPost()
        }
    }

    fun updateHintColor(
        isUpdateLabelState: Boolean = false,
        isTextGrey: Boolean = false
    ) {
        // Floating-hint mode uses the normal colour when expanded or grey-requested and dark
        // otherwise, written reflectively only when the default colour actually changes;
        // plain-hint mode greys only when requested and not focused.
        if (binding.inputLayout.isHintEnabled) {
            val hintColor = ColorStateList.valueOf(
                if (isHintExpanded(text.toString()) || isTextGrey) {
                    getColor(ColorToken.Base.normal)
                } else {
                    getColor(ColorToken.Base.dark)
                }
            )
            val currentColor = binding.inputLayout.defaultHintTextColor
            val newColor = if (currentColor?.defaultColor == hintColor.defaultColor) {
                null
            } else {
                hintColor
            }
            newColor?.let {
                setOnlyDefaultHintColor(it, isUpdateLabelState)
            }
        } else {
            val color =
                if (isTextGrey && !input.hasFocus()) {
                    getColorCompat(R.color.base_normal)
                } else {
                    getColorCompat(R.color.base_dark)
                }
            binding.editText.setHintTextColor(color)
        }
    }

    /**
     * Default horizontal paddings keep the current values, so a call with just size and text
     * changes only top and bottom padding.
     */
    fun updatePaddingsForCustomSize(
        size: TextFieldItemSize.CustomSize,
        text: String,
        leftPadding: Int = input.paddingLeft,
        rightPadding: Int = input.paddingRight
    ) {
        val topPadding = if (isHintExpanded(text)) {
            size.topPadding
        } else {
            size.collapsedEditTextTopPadding
        }
        input.setPadding(
            leftPadding,
            topPadding,
            rightPadding,
            size.bottomPadding
        )
    }

}
