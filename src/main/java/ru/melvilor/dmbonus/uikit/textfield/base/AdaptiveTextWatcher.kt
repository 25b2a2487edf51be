package ru.melvilor.dmbonus.uikit.textfield.base

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose callbacks do nothing until a subclass overrides the ones it needs. */
abstract class AdaptiveTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
