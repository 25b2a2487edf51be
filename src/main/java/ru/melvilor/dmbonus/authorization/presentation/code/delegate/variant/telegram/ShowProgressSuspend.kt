/*
 * Puts the code input into a fresh Progress request state, then notifies the parent listener of
 * the change.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ShowProgressSuspend(
    private val delegate: TelegramCodeViewModel
) {

    suspend operator fun invoke() {
        delegate.requestState = RequestState.Progress()

        delegate.parentListener?.onSuccess()
    }
}
