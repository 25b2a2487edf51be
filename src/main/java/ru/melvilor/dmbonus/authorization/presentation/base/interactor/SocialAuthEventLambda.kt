/*
 * Turns a social authorization result into an event report tagged with the social variant's label.
 * It uses the use cases held by AuthSocialInteractor. Nothing is reported when the variant is
 * null, and result types other than the four listed are ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent

class SocialAuthEventLambda(
    private val interactor: AuthSocialInteractor,
    private val variant: AuthVariantSocialModel?
) {
    operator fun invoke(social: AuthSocialResult) {
        when (social) {
            is AuthSocialResult.SocialAuthError, is AuthSocialResult.Unknown -> {
                // SocialAuthError and Unknown both produce the same error event, with null as its
                // second parameter.
                variant?.let { variant ->
                    interactor.sendAuthErrorEventUseCase.report(AuthErrorEvent.AuthErrorParams(variant.label, null))
                }
            }
            is AuthSocialResult.UserCreation -> variant?.let { variant ->
                val type = variant.label
                // User creation does not go through a report call. It is logged directly as a
                // CRITICAL "authorization_link" monitoring event whose text is "auth_type: "
                // followed by the label.
                interactor.sendAuthLinkEventUseCase.monitoring.log(
                    LogMessage.Event("authorization_link", "auth_type: $type", LogMessage.Severity.CRITICAL)
                )
            }
            is AuthSocialResult.Success -> variant?.let { variant ->
                interactor.sendAuthSuccessEventUseCase.report(AuthTypeEvent.AuthTypeParams(variant.label))
            }
            else -> Unit
        }
    }
}
