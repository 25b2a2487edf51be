/*
 * Renders an InputPasswordItem.State onto an inflated layout of an edit field, hint layout, icons
 * and a progress bar, and reports user actions back through the callbacks stored in that state.
 * bindState is the single entry point: it keeps the state, then updates icons, input type, focus,
 * validation styling, text, cursor, hint and padding. At the end of the first bind it installs the
 * text watcher and focus listener. Typing updates extractedValue and posts one coalesced
 * onTextChanged callback. prevState and firstBind let some work run only on the first bind or when
 * passwordHidden flips.
 */
package ru.melvilor.dmbonus.ui.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.TextInputLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.closeKeyboard
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.showKeyboard

class InputPasswordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InputPasswordItem.View {

    /**
     * Callbacks read this at the moment they fire, so clicks, edits and focus changes before the
     * first bindState reach no callback.
     */
    private var state: InputPasswordItem.State? = null
    /**
     * Previous bound state, compared with the new one to decide whether input type and cursor must
     * be reset.
     */
    private var prevState: InputPasswordItem.State? = null
    private var textChangedListener: TextWatcher? = null

    /**
     * True until the end of the first bindState, so focusOnAppear opens the keyboard only once.
     */
    private var firstBind: Boolean = true

    private val input: AppCompatEditText
    private val inputLayout: TextInputLayout
    private val validated: ImageView
    private val iconLeft: ImageView
    private val iconRight: ImageView
    private val progress: ProgressBar

    init {
        LayoutInflater.from(context).inflate(R.layout.input_password_view, this)
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        input = findViewById(R.id.input_password_view_input)
        inputLayout = findViewById(R.id.input_password_view_input_layout)
        validated = findViewById(R.id.input_password_view_icon_validated)
        iconLeft = findViewById(R.id.input_password_view_icon_left)
        iconRight = findViewById(R.id.input_password_view_icon_right)
        progress = findViewById(R.id.input_password_view_progress)

        // The icon does not toggle masking itself; the change becomes visible only when a new
        // state with a different passwordHidden is bound.
        iconRight.setClickListener {
            state?.onPassHiddenClicked?.invoke()
        }
        input.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_DONE
                -> {
                    input.closeKeyboard()
                    val text = v.text
                    // Text made only of whitespace still closes the keyboard but does not fire
                    // actionClicked, which receives extractedValue rather than v.text.
                    if (!text.isBlank()) {
                        state?.actionClicked?.invoke(extractedValue)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            false
        }
        input.isSingleLine = true
    }

    /**
     * Latest text known to the view, written by the watcher and by bindState, and compared with
     * state.text to skip redundant setText calls.
     */
    private var extractedValue = ""
    val text: Editable?
        get() = input.text
    val onTextChandedRunnable = Runnable {
        state?.onTextChanged?.invoke(extractedValue)
    }

    private var onFocusChangeListenerExternal: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        state?.onFocusChange?.invoke(hasFocus)
    }

    private fun updateTextWatchers() {
        // Guarded so the watcher and focus listener are attached only once. Text set during the
        // first bind produces no onTextChanged callback, while setText on later binds does.
        if (textChangedListener == null) {
            val textChangedListener = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    extractedValue = s.toString()
                    // Coalesce rapid changes into a single notification on the next frame
                    removeCallbacks(onTextChandedRunnable)
                    post(onTextChandedRunnable)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            }
            this.textChangedListener = textChangedListener
            input.addTextChangedListener(textChangedListener)

            input.onFocusChangeListener = onFocusChangeListenerExternal
        }
    }

    override fun bindState(state: InputPasswordItem.State) {
        this.state = state

        input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        inputLayout.setHintTextAppearance(R.style.HintText12Gray)

        // Captured before setText, which would move the cursor.
        var textPosition = input.selectionStart
        val cursorIsAtEnd = (input.text?.length ?: 0) == textPosition
        val ime = state.ime
        if (input.imeOptions != ime) {
            input.imeOptions = ime
        }

        // визиблити иконок
        iconRight.visibility = View.VISIBLE
        if (state.passwordHidden) {
            iconRight.setImageResource(R.drawable.ic_eye_gray_40)
        } else {
            iconRight.setImageResource(R.drawable.ic_eye_blue_40)
        }
        iconLeft.visibility = View.VISIBLE
        iconLeft.setImageResource(R.drawable.ic_password_new_40)

        // Input type and transformation are rewritten only on the first bind or when visibility
        // flips, not on every bind.
        if (prevState?.passwordHidden != state.passwordHidden || prevState == null) {
            if (state.passwordHidden) {
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                input.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                input.inputType = InputType.TYPE_CLASS_TEXT
                input.transformationMethod = null
            }
        }

        // Also true on the first bind, since null differs from any Boolean. This forces the text
        // to be set and the cursor restored even when the text is unchanged.
        val updateSelection = prevState?.passwordHidden != state.passwordHidden

        val requestState = state.requestState
        val isLoading = requestState is RequestState.Progress
        if (isLoading) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }

        input.isFocusable = state.isFocusable
        inputLayout.isFocusable = state.isFocusable
        if (state.isFocusable) {
            input.isFocusableInTouchMode = true
            inputLayout.isFocusableInTouchMode = true
        }
        // Posted so the keyboard request runs after the current pass, and only on the first bind.
        if (state.focusOnAppear && firstBind && state.isFocusable) {
            post { input.showKeyboard() }
        }
        state.validation.applyBackground(input)
        state.validation.applyColorFilter(progress.indeterminateDrawable)
        val int = 200
        // Limits input to 200 characters, reapplied on every bind.
        input.filters = arrayOf(InputFilter.LengthFilter(int))
        state.text?.also { text ->
            if (text != extractedValue || updateSelection) {
                // Examples: cursor 3 at the end of "abc" with new text "abcd" gives 4; cursor 5
                // with a 2-character new text gives 2; cursor 1 with new text "xyz" stays 1.
                if (cursorIsAtEnd) {
                    textPosition = text.length
                } else if (textPosition > text.length) {
                    // если текст после обновления короче изначального, то курсор будет в конце
                    textPosition = text.length
                }

                extractedValue = text
                input.setText(text)
                if (textPosition <= (input.text?.length ?: 0)) {
                    input.setSelection(textPosition)
                    // The same selection is applied again on the next frame, rechecked against the
                    // current length.
                    input.post {
                        if (textPosition <= (input.text?.length ?: 0)) {
                            input.setSelection(textPosition)
                        }
                    }
                }
            }
        }
        state.inputLayoutHint?.also {
            inputLayout.hint = it
            inputLayout.setHintAnimationEnabled(true)
            inputLayout.isHintEnabled = true
        }?:run {
            inputLayout.setHintAnimationEnabled(false)
            inputLayout.isHintEnabled = false
        }
        validated.visibility = if (state.withValidatedIcon) View.VISIBLE else View.GONE

        input.isEnabled = state.enabled

        var leftPadding = state.leftPadding
        var rightPadding = state.rightPadding

        // Padding is touched only when left or right padding differs. Without a hint, top and
        // bottom padding are set to zero.
        if (input.getPaddingLeft() != leftPadding || input.getPaddingRight() != rightPadding) {
            if (state.inputLayoutHint == null) {
                input.setPaddingRelative(leftPadding, 0, rightPadding, 0)
            } else {
                input.setPaddingRelative(leftPadding, input.getPaddingTop(), rightPadding, input.getPaddingBottom())
            }
        }

        // Stored before the watchers are installed so that the next bind compares against this
        // state.
        prevState = state
        updateTextWatchers()
        firstBind = false
    }

    fun hideKeyboard() {
        input.hideKeyboard()
    }
}
