/*
 * Reports a social authorization error with no cause attached, then emits a failure status through
 * the view model's shared status flow.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

class AuthErrorEventLambda(private val viewModel: SocialLauncherViewModel) {
    suspend fun CoroutineScope.invoke() {
        viewModel.authSendErrorEventUseCase.report(
            AuthErrorEvent.AuthErrorParams(
                AuthVariantSocialModel.TinkoffId.label,
                null
            )
        )
        // Runs only after the report call returns, so collectors see the failure after it was
        // reported.
        viewModel.emitSocialStatus()
    }
}
