/*
 * When invoked, plays the view model's ambient animation, passing a CancellationDispatchAction
 * bound to that same view model.
 */
package ru.melvilor.dmbonus.scanner.presentation

import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.CancellationDispatchAction

class ScannerRetryReference(
    private val receiver: ScannerViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.animationsDelegate.playAmbientAnimation(CancellationDispatchAction(receiver, 1), false)
    }
}
