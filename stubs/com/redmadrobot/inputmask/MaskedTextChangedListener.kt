// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served by any
// registry): formats an EditText's text through a Mask as the user types.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    format: String,
    field: EditText,
    private val valueListener: ValueListener? = null
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /**
     * The mask is built without custom notations, so only the built-in 0, 9, A, a, _ and -
     * characters take input through this listener.
     */
    private val mask = Mask.getOrCreate(format, emptyList())
    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        val adding = count > 0
        val input = CaretString(text.toString(), if (adding) cursorPosition + count else cursorPosition,
            if (adding) CaretString.CaretGravity.FORWARD(true) else CaretString.CaretGravity.BACKWARD(false))
        val result = mask.apply(input)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
    }

    override fun afterTextChanged(edit: Editable?) {
        val field = field.get() ?: return
        field.removeTextChangedListener(this)
        edit?.replace(0, edit.length, afterText)
        field.setSelection(caretPosition.coerceAtMost(field.text.length))
        field.addTextChangedListener(this)
    }
}
