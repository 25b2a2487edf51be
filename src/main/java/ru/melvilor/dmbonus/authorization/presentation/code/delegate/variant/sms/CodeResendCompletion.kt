/*
 * Runs when a code request emits: it sets codeState to Idle, resets the resend timer and reports
 * sms as the auth method.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CodeResendCompletion(private val delegate: AuthConfirmDefaultCodeTimerDelegate) {
    suspend operator fun invoke() {
        with(delegate) {
            codeState.value = RequestState.Idle
            timerDelegate.resetTimer()
            analytics.reportAuthMethod("sms")
        }
    }
}
