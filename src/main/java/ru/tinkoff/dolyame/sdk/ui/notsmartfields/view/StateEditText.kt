/*
 * Extends TextInputEditText with three custom drawable states (error, highlight, pseudo-focus), a
 * suffix string drawn right after the typed text, a symbol limit kept by an input filter, and a
 * callback for keyboard back presses. The state setters store a flag and call
 * refreshDrawableState, which rebuilds the state set in onCreateDrawableState; the appendix
 * setters invalidate so onDraw repaints. onDraw also checks the parent DolyameXTextInputLayout to
 * skip the appendix while a placeholder is shown.
 */
package ru.tinkoff.dolyame.sdk.ui.notsmartfields.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.zoo.R

class StateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private var errorState: Boolean = false
    /**
     * Starts true, so the highlight state is in the drawable state until cleared.
     */
    private var highlightState: Boolean = true
    private var pseudoFocusState: Boolean = false

    var appendix: String? = null
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var appendixSpace: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var appendixColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A value of 0 or less means no limit for the filter in init.
     */
    var maxSymbols: Int = -1
        set(value) {
            field = value
            // When the limit drops below the current length, setText runs the text through the
            // filters again: with "abcdef" and maxSymbols 4 the text becomes "abcd".
            if (field > 0 && (text?.length ?: 0) > field) {
                setText(text)
            }
        }

    private var keyboardBackListener: (() -> Unit)? = null
    private val fontMetrics: Paint.FontMetrics = Paint.FontMetrics()

    init {
        appendixSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics)
        appendixColor = ResourcesCompat.getColorStateList(
            context.resources,
            R.color.dolyame_sf_hint_text_selector,
            context.theme
        )

        val maxLengthFilter = object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                if (maxSymbols <= 0) return null
                // Room left once the replaced range is removed. Example: limit 10, dest length 8,
                // replacing 2 chars gives 10 - 6 = 4, so a 5 char paste is cut to 4.
                val keep = maxSymbols - (dest.length - (dend - dstart))
                return when {
                    // Returning null keeps the source as typed; an empty string rejects it.
                    keep <= 0 -> ""
                    keep >= end - start -> null
                    else -> {
                        // Do not split a surrogate pair at the cut position
                        var modestEnd = start + keep
                        // If the last kept char is a high surrogate, it is dropped with its pair;
                        // when that leaves nothing, the input is rejected.
                        if (Character.isHighSurrogate(source[modestEnd - 1])) {
                            --modestEnd
                            if (modestEnd == start) {
                                return ""
                            }
                        }
                        source.subSequence(start, modestEnd)
                    }
                }
            }
        }

        // Appends to the filters already set, so any filters from XML stay in effect.
        filters += maxLengthFilter
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val states = mutableListOf<Int>()
        if (highlightState) states.add(R.attr.dolyame_sf_state_highlight)
        if (errorState) states.add(R.attr.dolyame_sf_state_error)
        if (pseudoFocusState) states.add(R.attr.dolyame_sf_state_pseudo_focus)
        val extraStates = states.toIntArray()
        // Extra room is requested for the custom states before they are merged into the array
        // super returns.
        val viewState = super.onCreateDrawableState(extraSpace + extraStates.size)
        mergeDrawableStates(viewState, extraStates)
        return viewState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val appendix = appendix
        // The appendix is skipped when it is empty, when the field is empty and shows a hint, or
        // when the parent layout reports a placeholder.
        if (appendix.isNullOrEmpty() || (text.isNullOrEmpty() && hint != null) || textInputLayout?.shouldShowPlaceholder() == true) return

        val paint = getPaint()
        paint.getFontMetrics(fontMetrics)

        val prevColor = paint.color
        // Takes the color for the current drawable state, so error or highlight states can change
        // it; without a list the text color is used.
        paint.color = appendixColor?.getColorForState(drawableState, prevColor) ?: prevColor
        // x is the end of the whole text measured as one run plus appendixSpace (6 dp by default);
        // y puts the baseline below the top padding, since fontMetrics.top is negative.
        canvas.drawText(
            appendix,
            paddingLeft + paint.measureText(text.toString()) + appendixSpace,
            paddingTop.toFloat() - fontMetrics.top,
            paint
        )
        // The paint is shared with the text drawing, so its color is put back.
        paint.color = prevColor
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) {
                // Fires on key release only, and the event still reaches super.
                keyboardBackListener?.invoke()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun getCursorTop(): Int? {
        val layout = this.layout
        // Null until the text has a layout.
        if (layout == null) {
            return null
        }
        val selectionEnd = selectionEnd
        val line = layout.getLineForOffset(selectionEnd)
        // Top of the cursor's line in view coordinates, with the scroll offset taken off.
        return this.extendedPaddingTop - this.scrollY + layout.getLineTop(line)
    }

    fun addTextChangedCallback(callback: (Editable?) -> Unit) {
        addTextChangedListener(EditableTextWatcher(callback))
    }

    fun setAppendixColorRes(appendixColorRes: Int?) {
        // A null resource clears the color, so onDraw falls back to the text color.
        appendixColor = if (appendixColorRes != null) ResourcesCompat.getColorStateList(
            context.getResources(),
            appendixColorRes,
            context.theme
        ) else null
    }

    fun setErrorState(error: Boolean) {
        errorState = error
        refreshDrawableState()
    }

    fun setHighlightState(highlight: Boolean) {
        highlightState = highlight
        refreshDrawableState()
    }

    fun setOnKeyboardBackPressedListener(listener: (() -> Unit)?) {
        keyboardBackListener = listener
    }

    fun setPseudoFocusState(value: Boolean) {
        pseudoFocusState = value
        refreshDrawableState()
    }

    private val textInputLayout: DolyameXTextInputLayout?
        get() = parent as? DolyameXTextInputLayout

    /**
     * Forwards only afterTextChanged to the callback; the other two hooks do nothing.
     */
    class EditableTextWatcher(
        val callback: (Editable?) -> Unit
    ) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun afterTextChanged(s: Editable?) {
            callback(s)
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit
    }
}
