/*
 * Inverts the delegate's expanded flag before calling parentListener.onSuccess, so a listener, if
 * one is set, sees the new value.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.delegate

class ToggleExpandedFunction(private val receiver: PrizeLinkDelegate) : () -> Unit {

    override fun invoke() {
        receiver.expanded = !receiver.expanded
        receiver.parentListener?.onSuccess()
    }
}
