/*
 * Reports a failed VK sign-in as an error event tagged with the VK label, then publishes Failure
 * on the launcher's shared state. The report is sent first, so anything reacting to the state
 * change runs after the error has been logged.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

/**
 * Reports an error of the VK authorization flow and switches the launcher state to failure.
 */
class LaunchErrorHandler(val launcher: SocialLauncher) {
    suspend fun handle(
        collector: FlowCollector<AuthSocialResult>,
        error: Throwable
    ) {
        launcher.errorEventUseCase.report(
            AuthErrorEvent.AuthErrorParams(
                authService = AuthVariantSocialModel.VK.label,
                throwable = error
            )
        )
        // Collectors of the launcher's state receive Failure here. A StateFlow drops a value equal
        // to its current one, so a second Failure in a row reaches no one.
        launcher.stateFlow.emit(AuthSocialResult.SocialAuthError.Failure)
    }
}
