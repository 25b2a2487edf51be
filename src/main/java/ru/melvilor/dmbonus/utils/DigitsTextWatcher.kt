package ru.melvilor.dmbonus.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Reads the digits of the watched field's text after each change and hands their value on; any other
 * character (a space, a currency sign) is left out. Empty text gives 0.
 */
class DigitsTextWatcher(
    editText: EditText,
    private val listener: OnNewValueListener
) : TextWatcher {

    interface OnNewValueListener {
        fun onNewValue(value: Int)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        listener.onNewValue(regex.replace(s?.toString().orEmpty(), "").toIntOrNull() ?: 0)
    }

    companion object {
        /** The characters that are not digits. */
        val regex = Regex("[^0-9]")
    }
}
