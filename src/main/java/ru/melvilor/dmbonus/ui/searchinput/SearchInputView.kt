/*
 * Shows a search field from an inflated layout, draws it from a SearchInput.State and reports user
 * actions through that state's callbacks. bindState stores the state and applies height, text,
 * hint, padding, icon, right button, button mode and background. The listeners set up in init read
 * the stored state each time they fire, so they always act on the latest binding. The nowBinding
 * flag stops text written by the code from being reported as user edits. handleClearButton and
 * updateHintColor run again after text or focus changes, so the clear icon, the badges and the
 * hint style follow the current text.
 */
package ru.melvilor.dmbonus.ui.searchinput

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setStartMargin
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.showKeyboard
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.scannerbadge.ScannerBadge
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ErrorLogger

/**
 * Реализация UI поиска
 */
@Deprecated("Use TextFieldItem from uikit")
class SearchInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SearchInput.View {

    /**
     * True while bindState or its posted setText is running; onTextChanged checks it so text set
     * by the code neither fires onTextChanged nor refreshes the clear icon.
     */
    private var nowBinding: Boolean = false
    /**
     * Null until the first bindState, so until then the listeners fall back to their defaults and
     * call no callbacks.
     */
    private var state: SearchInput.State? = null
    val input: EditText
    val icon: ImageView
    val clear: ImageView
    val rightButton: SmallButtItemView
    val scannerBadgeClean: ScannerBadge
    val scannerBadgeRightButton: ScannerBadge

    companion object {

        /**
         * Start padding in dp kept for the search icon; the pixel size of iconMarginStart is added
         * on top of it.
         */
        private const val INPUT_MARGIN_START = 40f
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.search_input_view, this)
        // Fixes the view at full width and 48 dp height, using the layout params type that
        // FlexboxLayoutManager expects.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(48)
        )
        input = findViewById(R.id.search_input_view_input)
        icon = findViewById(R.id.search_input_view_icon)
        clear = findViewById(R.id.search_input_view_clear)
        rightButton = findViewById(R.id.search_input_view_right_button)
        scannerBadgeClean = findViewById(R.id.search_input_view_clear_badge)
        scannerBadgeRightButton = findViewById(R.id.search_input_view_right_button_badge)
        clear.setClickListener {
            // The callback's result, which is null when there is no state or no callback, counts as
            // false. The text is cleared only when it is not true.
            if (!(state?.onClearIconClicked?.invoke() == true)) {
                input.text.clear()
            }
        }
        // With no state yet, the clear icon shows only when the input already has text, and its
        // badge stays invisible.
        handleClearButton()
        input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // When focus is lost, the keyboard is hidden through this view's window token.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(windowToken, 0)
            }
            // onFocus is reported before the icon, padding and hint are changed.
            state?.let { it.onFocus?.invoke(it.id, hasFocus) }
            state?.let {
                // Only such states swap the icon on focus: when focused the icon hides and
                // updateInputPadding takes its 12 dp branch; when unfocused the icon returns if
                // state.icon is set.
                if (it.hideSearchIconOnInputFocus) {
                    icon.isVisible = hasFocus.not()
                    updateInputPadding(it, hasFocus)
                    if (hasFocus) {
                        input.showKeyboard()
                    }
                    updateHintColor()
                }
            }
        }
        input.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!nowBinding) {
                        handleClearButton()
                        state?.let { it.onTextChanged?.invoke(it.id, s.toString()) }
                    }
                }
            }
        )
        // The search action is handled only when focus moves forward; the callback runs only for
        // non-blank text, and its exceptions are logged instead of thrown. Returning true consumes
        // the action, and false leaves it to default handling.
        input.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && textView.requestFocus(View.FOCUS_FORWARD)) {
                if (textView.text.isNotBlank()) {
                    try {
                        state?.onActionSearchClicked?.invoke()
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * The clear icon shows in two cases. If asButton is set, it shows only when clearIcon is
     * non-null, whatever the text. Otherwise it shows when the text is non-empty, e.g. "ab". The
     * badges use INVISIBLE rather than GONE, so they keep their place in the layout.
     */
    private fun handleClearButton() {
        val needShowClearAsButton = state?.let {
            it.asButton && it.clearIcon != null
        } ?: false
        val needShowClearIcon = input.text.isNotEmpty() && state?.asButton != true
        if (needShowClearAsButton || needShowClearIcon) {
            clear.isVisible = true
            state?.clearIcon?.let { clear.setImageResource(it) }
            if (state?.needScannerBadgeAnimation == true) {
                scannerBadgeClean.isVisible = true
                scannerBadgeClean.start()
            } else {
                scannerBadgeClean.visibility = View.INVISIBLE
            }
        } else {
            clear.isVisible = false
            scannerBadgeClean.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the hint color and typeface from focus and text. Non-blank text uses textColorRes;
     * blank text uses the hint colors, with their own values when focused.
     */
    private fun updateHintColor() {
        state?.let {
            if (input.hasFocus()) {
                if (input.text.isNotBlank()) {
                    input.setHintTextColor(ContextCompat.getColor(context, it.textColorRes))
                    input.typeface = ResourcesCompat.getFont(context, it.textOnFocusFontFamilyRes)
                } else {
                    input.setHintTextColor(ContextCompat.getColor(context, it.hintOnFocusTextColorRes))
                    input.typeface = ResourcesCompat.getFont(context, it.hintOnFocusFontFamilyRes)
                }
            } else {
                input.setHintTextColor(
                    ContextCompat.getColor(
                        context,
                        if (input.text.isNotBlank()) it.textColorRes else it.hintTextColorRes
                    )
                )
                input.typeface = ResourcesCompat.getFont(context, it.textFontFamilyRes)
            }
        }
    }

    /**
     * The icon shows when state.icon is set and the field is unfocused or hiding is off. Start
     * padding is 40 dp plus iconMarginStart: at density 2 with an 8 dp margin that gives 80 + 16 =
     * 96 px. Without the icon, the padding is 12 dp.
     */
    private fun updateInputPadding(state: SearchInput.State, hasFocus: Boolean = false) {
        if (state.icon != null && (hasFocus.not() || state.hideSearchIconOnInputFocus.not())) {
            val marginIcon = state.iconMarginStart?.let {
                resources.getDimensionPixelSize(it) + DimensionUtils.dpToPx(INPUT_MARGIN_START)
            } ?: DimensionUtils.dpToPx(INPUT_MARGIN_START)
            input.setPaddingRelative(
                marginIcon,
                input.paddingTop,
                input.paddingEnd,
                input.paddingBottom
            )
            icon.setImageResource(state.icon)
            icon.isVisible = true
            state.iconMarginStart?.let {
                // Posted, so the margin is set after the work already queued on the icon.
                icon.post { icon.setStartMargin(icon.resources.getDimensionPixelSize(it)) }
            }
        } else {
            input.setPaddingRelative(
                DimensionUtils.dpToPx(12f),
                input.paddingTop,
                input.paddingEnd,
                input.paddingBottom
            )
            icon.isVisible = false
        }
    }

    /**
     * The flag is raised for the whole bind so none of the steps below is taken for user input.
     */
    override fun bindState(state: SearchInput.State) {
        nowBinding = true
        this.state = state
        state.dpRect?.let { setPaddingRect(it) }
        if (state.inToolbar) {
            // In a toolbar the height is set in a post, after the current queued work on the
            // input.
            input.post { input.setHeight(DimensionUtils.dpToPx(state.heightInDp)) }
        } else {
            input.setHeight(DimensionUtils.dpToPx(state.heightInDp))
        }
        state.searchText?.let {
            // The text is rewritten only when it differs, so binding the same text again leaves
            // the cursor where it is.
            if (it != input.text.toString()) {
                input.post {
                    // The flag is raised again because bindState has already cleared it by the
                    // time this posted block runs.
                    nowBinding = true
                    input.setText(state.searchText)
                    // The cursor moves to the end only in editable mode.
                    if (state.asButton.not())
                        input.setSelection(input.text.length)
                    nowBinding = false
                    // Run after the flag is cleared, because the suppressed onTextChanged skipped
                    // this refresh.
                    handleClearButton()
                }
            }
        }
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, input.context.resources.getDimension(state.textSizeRes))
        updateHintColor()
        if (state.hintText != null) {
            input.hint = state.hintText
        } else {
            // Default hint taken from the zoo module's resources.
            input.hint = context.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint)
        }
        // hasFocus() is true when the input or any other child holds focus.
        updateInputPadding(state, hasFocus())
        // The right button is bound and shown only when rightButtonState is present; otherwise it
        // is hidden.
        state.rightButtonState?.let { buttState ->
            buttState.height?.let { rightButton.setHeight(DimensionUtils.dpToPx(it)) }
            rightButton.bindState(buttState)
            rightButton.setClickListener {
                state.onRightButtonClicked?.invoke()
            }
            rightButton.show()
            if (state.needScannerBadgeAnimation) {
                scannerBadgeRightButton.isVisible = true
                scannerBadgeRightButton.start()
            } else {
                scannerBadgeRightButton.visibility = View.INVISIBLE
            }
        } ?: rightButton.hide()
        // In button mode the input can't take focus or show a cursor, and a tap sends the state id
        // to clicked. The ripple foreground needs API 23, where View.setForeground first appears.
        if (state.asButton) {
            input.isClickable = true
            input.isFocusable = false
            input.isCursorVisible = false
            input.setClickListener {
                state.clicked?.invoke(state.id)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                input.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
            }
        } else {
            // Editable mode undoes every button-mode setting, because the view may have been bound
            // as a button before.
            input.setOnClickListener(null)
            input.isClickable = false
            input.isFocusable = true
            input.isFocusableInTouchMode = true
            input.isCursorVisible = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                input.foreground = null
            }
        }
        input.background = ContextCompat.getDrawable(context, state.background)
        handleClearButton()
        nowBinding = false
        // Focus is requested last, after the flag is cleared, so the focus listener sees the new
        // state.
        if (state.hasFocus) {
            input.requestFocus()
        }
    }

    /**
     * Убираем фокус
     */
    fun removeFocus() {
        // Posted, so the keyboard is hidden after the work already queued on the input; focus
        // itself is not cleared.
        input.post { input.hideKeyboard() }
    }
}
