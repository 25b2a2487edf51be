/*
 * Turns a nullable no-argument callback into a click handler that takes the clicked item's state.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

// Kind 0 handles button clicks, any other kind label clicks
internal class StateClickListener(val kind: Int, val callback: (() -> Unit)?) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (kind) {
            0 -> {
                val s = state as ButtonItem.State
                // A null callback is simply skipped here.
                callback?.invoke()
            }
            else -> {
                val s = state as LabelItem.State
                // Here a null callback throws NullPointerException on click, so label listeners
                // need a non-null callback.
                callback!!.invoke()
            }
        }
    }
}
