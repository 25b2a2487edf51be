/*
 * Hands each observed ButtonItem.State straight to the button view's bindState, so the view
 * follows the latest emitted state.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal class ButtonItemStateObserver(private val button: ButtonItemView) : Observer<ButtonItem.State> {
    override fun onChanged(state: ButtonItem.State) {
        button.bindState(state)
    }
}
