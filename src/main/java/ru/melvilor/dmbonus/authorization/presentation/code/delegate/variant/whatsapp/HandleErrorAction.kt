/*
 * Adapts a catch-style callback to the delegate: the collector is ignored and the throwable is
 * passed to handleError.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.FlowCollector

internal class HandleErrorAction(
    private val presenter: WhatsAppCodeInputDelegate
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        presenter.handleError(error)
    }

}
