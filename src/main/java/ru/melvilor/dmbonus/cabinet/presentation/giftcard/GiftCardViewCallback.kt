/*
 * Either binds a toolbar state to the fragment's toolbar (kind 0) or, for any other kind, raises a
 * progress counter and redraws it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uidemo.delegate.DeliveryProgressDelegate
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class GiftCardViewCallback(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = target as GiftCardFragment
                val state = p1 as DmToolbar.ToolbarState?
                if (state != null) { val v: DmToolbarView? = b.toolbar; if (v != null) v.bindState(state) }
                Unit
            }
            else -> {
                val b = target as DeliveryProgressDelegate
                p1 as ButtonItem.State
                // The amount goes up by one, for example from 2 to 3, the opposite of the
                // decrement in the other two callbacks.
                b.amount++
                b.updateProgress()
                Unit
            }
        }
    }
}
