/*
 * Forwards every text field state from a LiveData to the bound view, with no filtering of repeated
 * states.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateObserver(
    private val view: TextFieldItemView
) : Observer<TextFieldItem.State> {
    override fun onChanged(it: TextFieldItem.State) {
        view.bindState(it)
    }
}
