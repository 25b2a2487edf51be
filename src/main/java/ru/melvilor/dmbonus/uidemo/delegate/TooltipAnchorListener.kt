/*
 * Sends a TooltipAnchor event for the given anchor view, taking the owner's position and a freshly
 * built tooltip state at the moment the listener is invoked.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.View

class TooltipAnchorListener(val owner: ToolbarTooltipDelegate) : Function1<View, Unit> {
    override fun invoke(anchorView: View) {
        val eventChannel = owner.eventChannel
        val position = owner.position.position
        val state = owner.buildTooltipState()
        // trySend does not suspend, so this can run from a plain view callback.
        eventChannel.trySend(
            ToolbarTooltipDelegate.TooltipAnchor(
                anchorView = anchorView,
                boardingTooltipState = state,
                position = position
            )
        )
    }
}
