/*
 * Ignores the emitted value and calls handleError(null), which reports the general error text and
 * closes authorization.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

internal class HandleSuccessAction(
    private val presenter: WhatsAppCodeInputDelegate
) {

    suspend operator fun invoke(value: Unit) {
        presenter.handleError(null)
    }

}
