/*
 * Sets codeState to a new Progress state when the code request flow starts collecting.
 * ResendCodeClick calls it from onStart.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ShowProgressHandler(private val delegate: AuthConfirmDefaultCodeTimerDelegate) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        val progressState = RequestState.Progress()
        with(delegate) {
            codeState.value = progressState
        }
    }
}
