/*
 * After a voice call starts, reports a CALLME success event and logs a phone voice_call success to
 * analytics. It then routes each authorization reason to navigation.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowSuccessEvent

class StartVoiceCallLambda(private val viewModel: AuthCallViewModel) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        viewModel.authSendSuccessEventUseCase.report(
            AuthTypeEvent.AuthTypeParams("CALLME")
        )
        // isNewUser is always sent as false here.
        viewModel.analytics.snowPlowAnalytics.trackEvent(
            AuthShowSuccessEvent(
                AuthShowSuccessEvent.Payload(method = "phone", codeType = "voice_call", isNewUser = false)
            )
        )
        // collect suspends while the auth state flow stays open, so invoke returns only when that
        // flow completes.
        viewModel.authGetReasonUseCase.observeAuthState()
            .collect(AuthorizationReasonCollector(viewModel.navigationAuthDelegate))
    }
}
