/*
 * Used as an onStart callback: before the upstream flow is collected, it puts a new Progress state
 * into the view model's state holder.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SetProgressStateAction(
    private val presenter: WhatsAppCodeViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        presenter.state.value = RequestState.Progress()
    }

}
