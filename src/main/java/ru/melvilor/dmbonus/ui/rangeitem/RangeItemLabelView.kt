/*
 * A FrameLayout that shows an editable integer label for one end of a range, plus an unselect
 * control that appears while the view is selected. Typed digits pass through DigitsTextWatcher
 * into _value and listener.onNewValue. Losing focus runs doEnterFinished, which reparses the text
 * and reports onEnterFinished. Focus can be lost through the Done action, the keyboard observer
 * receiving false, an unselect tap or detaching. The focus listener and setSelected together
 * decide the text colour, the forcedSelected overlay and the unselect offset. The keyboard
 * observer is registered on attach and unregistered on detach.
 */
package ru.melvilor.dmbonus.ui.rangeitem

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DigitsTextWatcher
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R as BaseR

class RangeItemLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface Listener{
        fun onNewValue(value: Int)
        fun onEnterFinished(value: Int)
        fun onUnselectClick()
    }

    /**
     * A false value clears the field's focus, which runs the focus-lost branch of the listener set
     * in init.
     */
    private val keyboardObserver: (Boolean) -> Unit = {
        if (!it) {
            removeFocus()
        }
    }

    private val textViewTitle: EditText
    private val viewUnselect: View
    private val forcedSelected: FrameLayout


    /**
     * Read back by getMinHeight. init copies it into minimumHeight while it is still 0, and
     * setMinHeight stores a new value without reapplying it.
     */
    private var minHeight: Int = 0
    var listener: Listener? = null
    private var _value: Int = 0

    fun getMinHeight() = minHeight

    var value: Int
        get() = _value
        set(value) {
            _value = value
            // Keeps the cursor inside the new text. For example, with the cursor at 4 in "1000",
            // setting 5 gives text "5" of length 1. Since 4 > 1, the selection becomes max(0, 0) =
            // 0.
            val selectionStart = textViewTitle.selectionStart
            textViewTitle.setText(value.toString())
            val selectionStart2 = if (selectionStart > textViewTitle.text.length)
                Math.max(textViewTitle.text.length - 1, 0)
            else
                selectionStart
            textViewTitle.setSelection(selectionStart2)
        }

    fun hasInputFocus(): Boolean {
        return textViewTitle.hasFocus()
    }

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.view_price_range_label, this)
        textViewTitle = v.findViewById(R.id.price_range_label_title)
        viewUnselect = v.findViewById(R.id.price_range_label_title_unselect)
        forcedSelected = v.findViewById(R.id.price_range_label_forced_selected)

        forcedSelected.visibility = View.GONE
        textViewTitle.setSelectAllOnFocus(true)
        isFocusable = true

        // Edits write _value directly instead of going through the value setter, so the text is
        // not rewritten while the user types.
        textViewTitle.addTextChangedListener(DigitsTextWatcher(textViewTitle, object : DigitsTextWatcher.OnNewValueListener {
            override fun onNewValue(value: Int) {
                _value = value
                listener?.onNewValue(value)
            }
        }))

        // Done hides the keyboard, drops focus and consumes the action. Any other action returns
        // false so default handling continues.
        textViewTitle.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                removeFocus()
                hideKeyboardFrom(context, textViewTitle)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // On loss, the finished value is reported and the look is restored according to
        // isSelected. On gain, the unselect view is shifted up by 200 pixels and the overlay is
        // shown.
        textViewTitle.setOnFocusChangeListener() { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                hideKeyboardFrom(context, v!!)
                doEnterFinished()
                forcedSelected.visibility = View.GONE
                viewUnselect.translationY = 0f
                if (this.isSelected) {
                    textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.baselight5))
                } else {
                    textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.primary))
                }
            } else {
                viewUnselect.translationY = -200f
                forcedSelected.visibility = View.VISIBLE
                textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.primary))
            }
        }

        // Starts with the unselected look, and setSelected switches it later.
        setLabelUnSelected()
        minimumHeight = minHeight

        isFocusable = true
        viewUnselect.setOnClickListener {
            removeFocus()
            listener?.onUnselectClick()

        }
        isClickable = false
    }

    private fun doEnterFinished(){
        // Strips every match of DigitsTextWatcher.regex before parsing. Text that is empty,
        // unparseable or beyond Int range reports 0.
        val value = DigitsTextWatcher.regex.replace(textViewTitle.text.toString(), "").toIntOrNull() ?: 0
        listener?.onEnterFinished(value)
    }

    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    private fun setLabelSelected() {
        setBackgroundResource(R.drawable.background_filter_item_selected)
        viewUnselect.visibility = View.VISIBLE
        // A focused field keeps the primary colour, matching what the focus listener sets on
        // gaining focus.
        if (textViewTitle.isFocused) {
            textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.primary))
        } else {
            textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.baselight5))
        }
        textViewTitle.highlightColor = ContextCompat.getColor(context, BaseR.color.dmBluish)
    }

    private fun setLabelUnSelected() {
        setBackgroundResource(R.drawable.background_filter_item)
        viewUnselect.visibility = View.GONE
        textViewTitle.setTextColor(ContextCompat.getColor(context, BaseR.color.primary))
        textViewTitle.highlightColor = ContextCompat.getColor(context, BaseR.color.dmBluish)
    }

    override fun onAttachedToWindow() {
        ObserverRegistry.register(keyboardObserver)
        super.onAttachedToWindow()
    }

    /**
     * Hiding the keyboard and clearing focus here can still fire onEnterFinished through the focus
     * listener.
     */
    override fun onDetachedFromWindow() {
        ObserverRegistry.unregister(keyboardObserver)
        hideKeyboardFrom(context, textViewTitle)
        removeFocus()
        super.onDetachedFromWindow()
    }

    // Toggling focusability drops the current focus while leaving the field focusable.
    fun removeFocus() {
        textViewTitle.isFocusableInTouchMode = false
        textViewTitle.isFocusable = false
        textViewTitle.isFocusableInTouchMode = true
        textViewTitle.isFocusable = true
    }

    fun setMinHeight(value: Int) {
        minHeight = value
    }

    /**
     * Styling runs before super.setSelected, so isSelected still holds the previous state while
     * the look is applied.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            setLabelSelected()
        } else {
            setLabelUnSelected()
        }
        super.setSelected(selected)
    }
}
