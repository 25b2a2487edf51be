/*
 * Helpers that show a text view with its text, or hide it when there is nothing to show.
 */
package ru.melvilor.dmbonus.ui

import android.widget.TextView
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

fun TextView.setOptional(input: CharSequence?) {
    // Empty input counts as absent, so an empty string hides the view and sets null text.
    val nullableInput = input.takeUnless { it.isNullOrEmpty() }
    if (nullableInput == null) {
        hide()
    } else {
        show()
    }
    text = nullableInput
}

fun TextView.setOptional(@StringRes input: Int?) {
    val textValue =
        if (input == null) {
            hide()
            null
        } else {
            show()
            resources.getString(input)
        }
    text = textValue
}

/**
 * The lambda is called once, immediately, and its result goes through the CharSequence overload.
 */
fun TextView.setOptional(input: () -> CharSequence?) = setOptional(input())
