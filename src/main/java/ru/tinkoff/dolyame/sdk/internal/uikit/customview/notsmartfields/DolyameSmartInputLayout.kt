/*
 * Builds one form row around a StateEditText held inside a DolyameXTextInputLayout. init inflates
 * the layout, builds FormBinding from the looked-up children, attaches text, editor-action and
 * state helpers, and then applies XML attributes. Most public members only forward to the edit
 * text or to the input layout, so this class keeps almost no state of its own. onMeasure raises
 * too-small size specs to minimumHeight and minimumWidth. Child state is saved into this view's
 * own SavedState instead of the window-wide array, and setTextEditable and setViewClickListener
 * use binding.container to let the row take taps without typing.
 */
package ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.DolyameAttrs
import ru.tinkoff.dolyame.sdk.internal.databinding.FormBinding

internal class DolyameSmartInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val binding: FormBinding

    /**
     * Last value passed to setTextEditable; starts as true.
     */
    private var textEditable = true

    var textChangedListener: ((editable: Editable) -> Unit)? = null
    var focusChangeListener: ((editText: StateEditText) -> Unit)? = null
    var nextPressedListener: (() -> Unit)? = null

    /**
     * These accessors read binding on every call and cache nothing.
     */
    val editText: StateEditText
        get() = binding.input

    val leftBaublesContainer: LinearLayout
        get() = binding.inputContainer

    val rightBaublesContainer: LinearLayout
        get() = binding.buttonContainer

    val textInputLayout: DolyameXTextInputLayout
        get() = binding.xInputLayout

    val text: String
        get() = binding.input.text.toString()

    /**
     * drawUnderline, maxSymbols and textSize store nothing here; reads and writes go straight to
     * textInputLayout.
     */
    var drawUnderline: Boolean
        get() = textInputLayout.drawUnderline
        set(value) {
            textInputLayout.drawUnderline = value
        }

    var maxSymbols: Int
        get() = textInputLayout.maxSymbols
        set(value) {
            textInputLayout.maxSymbols = value
        }

    var textSize: Float
        get() = textInputLayout.textSize
        set(value) {
            textInputLayout.textSize = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.dolyame_sf_input_layout, this)

        val view_edit_text = ViewBindings.findChildViewById<StateEditText>(this, R.id.edit_text)
            ?: missingViewError(R.id.edit_text)
        val view_left_baubles_container = ViewBindings.findChildViewById<LinearLayout>(this, R.id.left_baubles_container)
            ?: missingViewError(R.id.left_baubles_container)
        val view_right_baubles_container = ViewBindings.findChildViewById<LinearLayout>(this, R.id.right_baubles_container)
            ?: missingViewError(R.id.right_baubles_container)
        val view_text_input_layout = ViewBindings.findChildViewById<DolyameXTextInputLayout>(this, R.id.text_input_layout)
            ?: missingViewError(R.id.text_input_layout)
        val view_touch_interceptor = ViewBindings.findChildViewById<FrameLayout>(this, R.id.touch_interceptor)
            ?: missingViewError(R.id.touch_interceptor)
        binding = FormBinding(
            this,
            view_edit_text,
            view_left_baubles_container,
            view_right_baubles_container,
            view_text_input_layout,
            view_touch_interceptor
        )
        // Full width, height from content; these act as defaults when the row is added to a parent
        // without params of its own.
        val wrapContentParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // onMeasure reads this value to raise any smaller non-UNSPECIFIED height spec.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dolyame_sf_min_row_height)
        layoutParams = wrapContentParams

        // With these flags off, the parent's save pass skips the two children, and
        // onSaveInstanceState stores them under this view's own SparseArray. This keeps several
        // rows that share child IDs from overwriting each other's state.
        textInputLayout.isSaveFromParentEnabled = false
        binding.container.isSaveFromParentEnabled = false

        // Each helper receives this layout, so it can reach the binding and the public listener
        // fields.
        textInputLayout.childStateList.add(InputStateListener(this))
        binding.input.addTextChangedListener(TextChangeWatcher(this))
        binding.input.setOnEditorActionListener(EditorActionHandler(this))

        // Attribute indices are positions in DolyameAttrs.styleAttrs: 4 label, 2 and 3 left and
        // right margins, 1 floating label, 5 initial text, 0 input type.
        context.obtainStyledAttributes(attrs, DolyameAttrs.styleAttrs).apply {
            getString(4)?.let { setLabel(it) }
            // Margins are changed only when the attribute is present, and each call passes one
            // side, so the other side keeps its layout value.
            if (hasValue(2))
                applyMargins(this@DolyameSmartInputLayout, leftMargin = getDimensionPixelOffset(2, 0))
            if (hasValue(3))
                applyMargins(this@DolyameSmartInputLayout, rightMargin = getDimensionPixelOffset(3, 0))
            // Without the attribute the floating label stays on; if the value matches the current
            // state, setFloatingLabelEnabled does nothing.
            setFloatingLabelEnabled(getBoolean(1, true))
            getString(5)?.let { setEditTextValue(this@DolyameSmartInputLayout, it) }
            if (hasValue(0))
                // Without the attribute the input type from the inflated layout is kept.
                editText.setInputType(getInt(0, 0))

        }.recycle()
    }

    private fun missingViewError(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun hideKeyboard() {
        // API 30 and above hide the IME through the window insets controller; older versions use
        // InputMethodManager with the edit text's window token.
        if (Build.VERSION.SDK_INT >= 30) binding.input.windowInsetsController?.hide(WindowInsets.Type.ime())
        else
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.input.windowToken, 0)

    }

    /**
     * A spec is replaced with EXACTLY at the minimum only when its mode is not UNSPECIFIED (0) and
     * its size is below the minimum. Example: height AT_MOST 40px with minimumHeight 56px means
     * children are measured against EXACTLY 56px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWidthSpec = widthMeasureSpec
        var measuredHeightSpec = heightMeasureSpec

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        if (heightMode != 0 && heightSize < minimumHeight) {
            measuredHeightSpec = MeasureSpec.makeMeasureSpec(minimumHeight, MeasureSpec.EXACTLY)
        }

        if (widthMode != 0 && widthSize < minimumWidth) {
            measuredWidthSpec = MeasureSpec.makeMeasureSpec(minimumWidth, MeasureSpec.EXACTLY)
        }

        super.onMeasure(measuredWidthSpec, measuredHeightSpec)

        // On any axis whose spec was replaced, the originally offered size is reported instead of
        // the measured one. In the example above, the reported height is 40px even though children
        // were measured for 56px. Unchanged axes keep super's result.
        if (measuredWidthSpec != widthMeasureSpec && measuredHeightSpec != heightMeasureSpec) {
            setMeasuredDimension(widthSize, heightSize)
        } else if (measuredWidthSpec != widthMeasureSpec) {
            setMeasuredDimension(widthSize, measuredHeight)
        } else if (measuredHeightSpec != heightMeasureSpec) {
            setMeasuredDimension(measuredWidth, heightSize)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState below; any other Parcelable type makes
        // the cast throw ClassCastException.
        val myState = state as SavedState
        super.onRestoreInstanceState(myState.superState)
        // Each child restores from the same array that onSaveInstanceState filled, matched by the
        // children's view IDs.
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(myState.childStates)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // A View subclass is expected to return non-null super state here; a null would throw at
        // this point.
        val superState = super.onSaveInstanceState()!!
        val myState = SavedState(superState)
        myState.childStates = SparseArray()
        for (i in 0 until childCount) {
            getChildAt(i).saveHierarchyState(myState.childStates)
        }
        return myState
    }

    /**Установить текст приставки */
    fun setAppendix(appendix: String?) {
        binding.xInputLayout.setAppendix(appendix)
    }

    fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        binding.xInputLayout.isEnabled = enabled
        binding.container.isEnabled = enabled
    }

    /**Установить состояние ошибки*/
    fun setErrorState(isErrorState: Boolean) {
        binding.input.setErrorState(isErrorState)
    }

    /**Включить/выключить плавающий лейбл*/
    fun setFloatingLabelEnabled(enabled: Boolean) {
        // The early return skips a layout pass when the flag is unchanged.
        if (textInputLayout.isHintEnabled == enabled) return
        textInputLayout.isHintEnabled = enabled
        textInputLayout.requestLayout()
        textInputLayout.updateHintExpansion(false)
    }

    fun setHighlightState(shouldBeHighlighted: Boolean) {
        binding.input.setHighlightState(shouldBeHighlighted)
    }

    fun setInputType(inputType: Int) {
        binding.input.setInputType(inputType)
    }

    /**Установить плавающий лейбл*/
    fun setLabel(label: String?) {
        textInputLayout.hint = label
        // The cached bitmap belongs to the previous hint. It is recycled to free its memory and
        // then set to null, so the recycled bitmap is never drawn again.
        textInputLayout.hintBitmap?.recycle()
        textInputLayout.hintBitmap = null
        textInputLayout.updateHintExpansion(false)
    }

    fun setLines(lines: Int) {
        binding.input.setLines(lines)
    }

    fun setMaxLines(maxLines: Int) {
        binding.input.setMaxLines(maxLines)
    }

    fun setOnKeyboardBackPressedListener(onKeyboardBackPressedListener: (() -> Unit)?) {
        binding.input.setOnKeyboardBackPressedListener(onKeyboardBackPressedListener)
    }

    /**Установить плейсхолдер*/
    fun setPlaceholder(placeholder: String?) {
        binding.xInputLayout.setPlaceholder(placeholder)
    }

    fun setPseudoFocusState(focusState: Boolean) {
        binding.input.setPseudoFocusState(focusState)
    }

    /**
     * Cases: not focused and not editable shows container and blocks touch focus; focused and not
     * editable hides container but still blocks touch focus; editable hides container and allows
     * touch focus.
     */
    fun setTextEditable(editable: Boolean) {
        textEditable = editable
        if (!binding.input.hasFocus() && !editable) {
            binding.container.visibility = View.VISIBLE
        } else {
            binding.input.isFocusableInTouchMode = true
            binding.container.visibility = View.GONE
        }

        if (!editable)
            binding.input.isFocusableInTouchMode = false

    }

    fun setViewClickListener(listener: ((DolyameSmartInputLayout) -> Unit)?) {
        // A null listener only makes container non-clickable and leaves any earlier listener
        // attached. setOnClickListener in the else branch makes container clickable again.
        if (listener == null)
            binding.container.isClickable = false
        else binding.container.setOnClickListener(ViewClickDispatcher(listener, this))
    }

    private companion object {

        private fun setEditTextValue(smartInputLayout: DolyameSmartInputLayout, value: String) {
            // Moves the cursor to the end of the new text; a null text gives position 0.
            smartInputLayout.binding.input.apply {
                setText(value)
                setSelection(text?.length ?: 0)
            }
        }

        // A margin that is not passed keeps its current value
        private fun applyMargins(
            smartInputLayout: DolyameSmartInputLayout,
            leftMargin: Int = (smartInputLayout.binding.xInputLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin,
            rightMargin: Int = (smartInputLayout.binding.xInputLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        ) {
            val lp = smartInputLayout.binding.xInputLayout.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = leftMargin
            lp.rightMargin = rightMargin
            smartInputLayout.also { layout ->
                with(layout) {
                    // Right padding is 8dp minus the right margin, floored at 0. Example: at
                    // density 2, 8dp is 16px, so a 10px margin gives 6px of padding and a 20px
                    // margin gives 0.
                    val defaultPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8f, context.resources.displayMetrics)
                    binding.xInputLayout.apply {
                        // Right padding covers whatever part of 8dp the right margin does not
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            (defaultPaddingPx - rightMargin).coerceAtLeast(0f).toInt(),
                            paddingBottom
                        )
                        requestLayout()
                    }
                }
            }
        }

        private fun showKeyboard(view: StateEditText) {
            view.windowInsetsController?.show(WindowInsets.Type.ime())
        }
    }
}
