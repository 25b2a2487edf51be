/*
 * A deprecated single-line or multi-line input widget that inflates an edit text inside a hint
 * layout with optional icons, a progress bar, a bottom label and a counter, and reconfigures every
 * part from an InputItem.State handed to bindState. bindState stores the state, applies layout,
 * text and keyboard settings, then calls updateTextWatchers, which installs either a plain watcher
 * or a DmMaskedTextChangedListener depending on whether the state has a mask. Whichever watcher is
 * installed writes maskFilled, extractedValue and formattedValue, which the keyboard action and
 * the go icon later forward to the state's actionClicked. The nowBinding flag, set through
 * withPausedWatchers, lets the view change its own text without reporting it back as user input.
 */
package ru.melvilor.dmbonus.ui.input

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import ru.melvilor.dmbonus.ext.click
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.padding
import ru.melvilor.dmbonus.ext.removeFocusInput
import ru.melvilor.dmbonus.ext.showKeyboard
import ru.melvilor.dmbonus.ui.DmMaskedTextChangedListener
import ru.melvilor.dmbonus.ui.R

@Deprecated("Use TextField from uikit")
class InputItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), InputItem.View {

    /**
     * Shared focus listener: recomputes clear icon visibility, then forwards the focus flag to the
     * state. It is set on the field directly when there is no mask; with a mask it is passed into
     * the masked listener, which becomes the field's focus listener instead.
     */
    private var onFocusChangeListenerExternal: OnFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
        handleClear()
        state?.onFocusChange?.invoke(hasFocus)
    }

    private val input: AppCompatEditText
    val inputText get() = input

    private val inputLayout: TextInputLayout
    private val go: ImageView
    private val validated: ImageView
    private val iconLeft: ImageView
    private val clear: ImageView
    private val iconRight: ImageView
    private val progress: ProgressBar
    private val label: TextView
    private val counterText: TextView

    private var textChangedListener: TextWatcher? = null
    private var maskedTextChangedListener: DmMaskedTextChangedListener? = null

    /**
     * Null until the first bindState, so every callback uses safe calls and clicks before binding
     * do nothing.
     */
    private var state: InputItem.State? = null
    val inputItemState get() = state

    /**
     * These two fields record which watcher is installed, so repeated binds with the same mask
     * kind do not stack duplicate watchers on the field.
     */
    private var previousNullMask = false
    private var previousMask: String? = null

    /**
     * While true, watchers still refresh the cached values below but skip the state callbacks and
     * the start symbol check.
     */
    private var nowBinding = false
    private var maskFilled = false
    /**
     * Null until the first text change; bindState compares it with state.text to decide whether
     * the field needs new text.
     */
    private var extractedValue: String? = null
    private var formattedValue = ""

    /**
     * Cleared at the end of each bindState, so the auto keyboard in bindState can only fire during
     * the first bind.
     */
    private var firstBind = true

    val text: Editable? get() = input.text

    init {
        LayoutInflater.from(context).inflate(R.layout.input_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        input = findViewById(R.id.input_view_input)
        inputLayout = findViewById(R.id.input_view_input_layout)
        go = findViewById(R.id.input_view_go)
        validated = findViewById(R.id.input_view_icon_validated)
        iconLeft = findViewById(R.id.input_view_icon_left)
        clear = findViewById(R.id.input_view_icon_clear)
        iconRight = findViewById(R.id.input_view_icon_right)
        progress = findViewById(R.id.input_view_progress)
        label = findViewById(R.id.input_view_label)
        counterText = findViewById(R.id.input_view_counter)

        // GO and DONE both drop focus, but actionClicked fires only for non-blank text; returning
        // false leaves the event unconsumed.
        input.setOnEditorActionListener { inputView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                input.removeFocusInput()
                val inputText = inputView.text
                if (!inputText.isBlank()) {
                    state?.actionClicked?.invoke(maskFilled, extractedValue ?: "", formattedValue)
                }
            }
            false
        }

        iconRight.click {
            state?.rightIconClicked?.invoke()
        }

        // Unlike the keyboard action, the go icon fires actionClicked even when the field is
        // blank.
        go.click {
            state?.actionClicked?.invoke(maskFilled, extractedValue ?: "", formattedValue)
        }

        // Setting empty text goes through the installed watcher, so cached values, the clear icon
        // and onTextChanged update just as for typing.
        clear.click {
            input.setText("")
        }
    }

    fun hideKeyboard() {
        input.hideKeyboard()
    }

    fun showKeyboard() {
        input.showKeyboard()
    }

    fun removeFocus() {
        // Posted so focus is removed after work already queued on the field.
        input.post {
            input.removeFocusInput()
        }
    }

    /**
     * Returns long side over short side whatever the orientation: 1080x1920 gives 1920/1080 ≈
     * 1.78, above the 1.5 threshold, while 1536x2048 gives ≈ 1.33 and blocks auto focus.
     */
    private fun getScreenAspectRatio(): Float {
        val dm = context.resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        return if (height > width) height.toFloat() / width else width.toFloat() / height
    }

    /**
     * withClear always shows the icon; withClearOnlyFocused needs focus and at least one
     * character; otherwise the icon is gone. Called from the focus listener, both watchers and the
     * end of bindState.
     */
    private fun handleClear() {
        when {
            state?.withClear == true -> clear.visibility = View.VISIBLE
            state?.withClearOnlyFocused == true && input.isFocused && (input.text?.length ?: 0) > 0 ->
                clear.visibility = View.VISIBLE
            else -> clear.visibility = View.GONE
        }
    }

    private fun setInputTextAppearance(textAppearanceResId: Int) {
        TextViewCompat.setTextAppearance(input, textAppearanceResId)
    }

    /**
     * Проверяем какая нам нужна сейчас маска и если она не совпадает с существующей -
     * биндим другой слушатель
     */
    private fun updateTextWatchers() {
        // The previousNullMask guard means the plain watcher is built once per switch to no mask,
        // not on every bind.
        if (state?.mask == null) {
            if (!previousNullMask) {
                previousNullMask = true
                input.removeTextChangedListener(maskedTextChangedListener)
                input.removeTextChangedListener(textChangedListener)
                textChangedListener = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Without a mask the text always counts as filled and both extracted and
                        // formatted values are the raw text.
                        maskFilled = true
                        extractedValue = s.toString()
                        formattedValue = s.toString()
                        handleClear()
                        if (!nowBinding) {
                            val startSymbols = state?.mask?.startSymbols
                            if (startSymbols == null || s.toString().contains(startSymbols)) {
                                state?.onTextChanged?.invoke(true, s.toString(), s.toString())
                            } else {
                                withPausedWatchers {
                                    input.setText(startSymbols)
                                }
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                }
                input.addTextChangedListener(textChangedListener)
                input.onFocusChangeListener = onFocusChangeListenerExternal
                previousNullMask = true
                previousMask = null
            }
        } else if (previousMask != state?.mask?.regex) {
            val mask = state?.mask?.regex ?: "[\u2026]"
            val affineFormat = mask

            val listener = object : DmMaskedTextChangedListener.ValueListener {
                // Copies the values computed by the masked listener into this view's fields so
                // actions and bindState read them.
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    this@InputItemView.maskFilled = maskFilled
                    this@InputItemView.extractedValue = extractedValue
                    this@InputItemView.formattedValue = formattedValue
                    handleClear()
                    if (!nowBinding) {
                        val startSymbols = state?.mask?.startSymbols
                        if (startSymbols == null || formattedValue.contains(startSymbols)) {
                            state?.onTextChanged?.invoke(maskFilled, extractedValue, formattedValue)
                        } else {
                            // This reset is not wrapped in withPausedWatchers, so the new text
                            // passes through this listener again.
                            input.setText(startSymbols)
                        }
                    }
                }
            }

            // Both earlier watchers are removed before the new one is added, so at most one
            // watcher formats the text.
            input.removeTextChangedListener(maskedTextChangedListener)
            input.removeTextChangedListener(textChangedListener)
            maskedTextChangedListener = DmMaskedTextChangedListener(
                affineFormat,
                customNotations = listOfNotNull(state?.customNotations),
                autocomplete = false,
                field = input,
                valueListener = listener,
                startSymbols = state?.mask?.startSymbols ?: "",
                isPhoneMask = state?.mask?.isPhoneMask == true,
                onFocusChangeListenerExternal = onFocusChangeListenerExternal
            )
            input.addTextChangedListener(maskedTextChangedListener)
            input.onFocusChangeListener = maskedTextChangedListener
            previousNullMask = false
            previousMask = state?.mask?.regex
        }
    }

    private fun withPausedWatchers(action: () -> Unit) {
        nowBinding = true
        action()
        nowBinding = false
    }

    /**
     * Order matters: watchers are swapped before the new text is set, so that text is formatted by
     * the watcher for this state's mask.
     */
    override fun bindState(state: InputItem.State) {
        this.state = state
        // Zero keeps the current layout params; any other height replaces them with match-parent
        // width and that height.
        if (state.height != 0) {
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, state.height)
            requestLayout()
        }

        padding(state.dmPadding)
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        state.inputTextAppearance?.let {
            setInputTextAppearance(it.toInt())
        }
        inputLayout.setHintTextAppearance(R.style.HintText12Gray)

        if (input.gravity != state.gravity) {
            input.gravity = state.gravity
        }
        if (input.imeOptions != state.ime) {
            input.imeOptions = state.ime
        }
        if (input.inputType != state.inputType) {
            input.inputType = state.inputType
        }
        state.counterText?.let {
            counterText.text = it
            counterText.visibility = View.VISIBLE
        } ?: run {
            counterText.visibility = View.GONE
        }
        // maxLines allows multi-line input; otherwise lines fixes the count and exactly one line
        // means single-line mode. From Q on, isSingleLine can be read, so it is written only when
        // it changes.
        if (state.maxLines != null) {
            input.maxLines = state.maxLines
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (input.isSingleLine) {
                    input.isSingleLine = false
                }
            } else {
                input.isSingleLine = false
            }
        } else {
            input.setLines(state.lines)
            val newIsSingleLine = state.lines == 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (newIsSingleLine != input.isSingleLine) {
                    input.isSingleLine = newIsSingleLine
                }
            } else {
                input.isSingleLine = newIsSingleLine
            }
        }

        // Cursor data is captured before any text is replaced: for "abc" with the cursor at 3,
        // isCursorAtEnd is true.
        val oldSelection = input.selectionStart
        var oldLength = input.text?.length ?: 0
        var isCursorAtEnd = oldLength == oldSelection

        updateTextWatchers()

        progress.visibility = if (state.requestState?.isProgress() == true) View.VISIBLE else View.GONE

        input.isFocusable = state.isFocusable
        inputLayout.isFocusable = state.isFocusable

        if (state.isFocusable) {
            input.isFocusableInTouchMode = true
            inputLayout.isFocusableInTouchMode = true
        }

        input.isClickable = state.containerClicked != null
        state.containerClicked?.let { listener ->
            input.click {
                listener()
            }
        } ?: run {
            input.setOnClickListener(null)
        }
        // The keyboard appears only on the first bind, for focusable fields, on screens longer
        // than 1.5 times their width.
        if (state.focusOnAppear && firstBind && state.isFocusable && getScreenAspectRatio() > MIN_ASPECT_RATIO_FOR_AUTO_FOCUS) {
            input.showKeyboard()
        }

        go.isVisible = state.withGo

        state.validation.applyBackground(input)
        state.validation.applyTextColor(label)

        // A length filter replaces all filters on the field; a null maxLength clears them.
        if (state.maxLength != null) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(state.maxLength)
            input.filters = filterArray
        } else {
            input.filters = arrayOfNulls(0)
        }
        state.bottomHint?.let {
            // An empty hint keeps the label's space as INVISIBLE; a null hint removes it with
            // GONE.
            if (it == "") {
                label.visibility = View.INVISIBLE
            } else {
                label.visibility = View.VISIBLE
                label.text = it
            }
        } ?: run {
            label.visibility = View.GONE
        }

        // Start symbols are written while paused so the prefill is not reported as user input.
        if (state.mask?.startSymbols != null && (state.text.isNullOrEmpty())) {
            withPausedWatchers {
                input.setText(state.mask?.startSymbols)
            }
        }

        // Text is replaced only when it differs from the last extracted value. Since nowBinding is
        // false here, setText also reports the change to the state and refreshes extractedValue
        // before the checks below.
        state.text?.let { text ->
            if (text != extractedValue) {
                input.setText(text)
                oldLength = input.text?.length ?: 0
                val isTextExists = extractedValue?.isNotEmpty() == true
                val shouldMoveCursorAtTheEnd = isTextExists ||
                    (state.focusOnAppear && extractedValue == null && state.mask == null)

                // Example: old text "abc" with the cursor at 1 and new text "abcd" keeps the
                // cursor at 1; with the cursor at 3 it moves to 4, the new length.
                val newSelection = when {
                    isCursorAtEnd || oldSelection > oldLength -> oldLength
                    else -> oldSelection
                }
                if (shouldMoveCursorAtTheEnd && newSelection <= (input.text?.length ?: 0)) {
                    input.setSelection(newSelection)
                    // Selection is applied again after queued work, rechecking the length in case
                    // the text changed meanwhile.
                    input.post {
                        if (newSelection <= (input.text?.length ?: 0)) {
                            input.setSelection(newSelection)
                        }
                    }
                }
            }
        }

        // With a hint the layout animates a floating label; without one both the hint and its
        // animation are turned off.
        state.inputLayoutHint?.let { label ->
            inputLayout.isHintAnimationEnabled = true
            inputLayout.hint = label
            inputLayout.isHintEnabled = true
        } ?: run {
            inputLayout.isHintAnimationEnabled = false
            inputLayout.isHintEnabled = false
        }

        state.editTextHint?.let { label ->
            input.hint = label
        }

        validated.visibility = if (state.withValidatedIcon) View.VISIBLE else View.GONE
        state.leftIcon?.let {
            iconLeft.setImageResource(it)
            iconLeft.visibility = View.VISIBLE
        } ?: run {
            iconLeft.visibility = View.GONE
        }
        state.rightIcon?.let {
            iconRight.setImageResource(it)
            iconRight.visibility = View.VISIBLE
        } ?: run {
            iconRight.visibility = View.GONE
        }

        input.isEnabled = state.enabled
        inputLayout.isEnabled = state.enabled

        // Applied only when true; nothing here resets these colors or the background when a later
        // state turns it off.
        if (state.disabledStyle) {
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base)))
            input.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.base))
            input.setBackgroundResource(R.drawable.background_input_base_disabled)
        }

        // Without a floating hint the vertical padding is zeroed; with one the current top and
        // bottom padding are kept.
        if (input.paddingLeft != state.leftPadding || input.paddingRight != state.rightPadding) {
            if (state.inputLayoutHint == null) {
                input.setPaddingRelative(state.leftPadding, 0, state.rightPadding, 0)
            } else {
                input.setPaddingRelative(state.leftPadding, input.paddingTop, state.rightPadding, input.paddingBottom)
            }
        }

        handleClear()
        firstBind = false

        // If both flags are set, clearFocus runs last and the field ends unfocused.
        if (state.requestFocus == true) {
            input.requestFocus()
        }
        if (state.clearFocus == true) {
            input.clearFocus()
        }
    }

    companion object {
        /**
         * Long side to short side ratio that the screen must exceed for auto focus; see
         * getScreenAspectRatio.
         */
        private const val MIN_ASPECT_RATIO_FOR_AUTO_FOCUS = 1.5f
    }
}
