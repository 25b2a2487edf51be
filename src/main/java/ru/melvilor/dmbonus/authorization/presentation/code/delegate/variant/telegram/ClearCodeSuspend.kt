/*
 * Clears the shown code error by passing null to the delegate's showError.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

internal class ClearCodeSuspend(
    private val delegate: TelegramCodeViewModel
) {

    suspend operator fun invoke() {
        delegate.showError(null)
    }
}
