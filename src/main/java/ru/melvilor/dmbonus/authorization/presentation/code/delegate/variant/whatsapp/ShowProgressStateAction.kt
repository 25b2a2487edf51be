/*
 * Used as an onStart callback: it marks the delegate as in progress, then calls the parent
 * listener's onSuccess if a listener is set.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ShowProgressStateAction(
    private val presenter: WhatsAppCodeInputDelegate
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        presenter.state = RequestState.Progress()
        presenter.parentListener?.onSuccess()
    }

}
