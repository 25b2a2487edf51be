package ru.tinkoff.dolyame.sdk.internal.uikit.customview.notsmartfields

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.DolyameSmartInputLayout
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.StateEditText

/** The clear button of an input row: shown while the row's field has text and focus. */
internal class ClearButtonController {
    lateinit var smartInputLayout: DolyameSmartInputLayout
    lateinit var view: ImageView

    fun updateVisibility(view: View) {
        val editText = smartInputLayout.editText
        view.visibility = if (editText.hasFocus() && !editText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}

/** A tap on the clear button empties the field. */
internal class ClearButtonClickListener(private val controller: ClearButtonController) : View.OnClickListener {
    override fun onClick(v: View?) = controller.smartInputLayout.editText.setText("")
}

/** Focus changes of the field show or hide the clear button. */
internal class ClearButtonStateListener(private val controller: ClearButtonController) : (StateEditText) -> Unit {
    override fun invoke(editText: StateEditText) = controller.updateVisibility(controller.view)
}

/** Text changes of the field show or hide the clear button. */
internal class ClearButtonTextListener(private val controller: ClearButtonController) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) = controller.updateVisibility(controller.view)
}

/** Hands each text change to [listener]. */
internal class ClearButtonTextWatcher(private val listener: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = listener(s)
}

/** Hands the text after each change to [callback]. */
internal class SimpleTextWatcher(private val callback: (Editable) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = callback(s)
}
