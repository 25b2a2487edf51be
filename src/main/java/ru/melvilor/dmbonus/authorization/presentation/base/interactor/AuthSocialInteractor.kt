package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthEventTracker
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthFlow
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel

/**
 * Runs a social sign-in request and adds login side effects, analytics and the cart merge card
 * update around it.
 */
class AuthSocialInteractor(
    val requestAuthUseCase: SocialAuthUseCase,
    val authOnLoginUseCase: LoginUseCase,
    val sendAuthSuccessEventUseCase: AuthTypeEvent,
    val sendAuthLinkEventUseCase: AuthEventTracker,
    val sendAuthErrorEventUseCase: AuthErrorEvent,
    val authUpdateCartMergeResultCardUseCase: CartMergeUseCase,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * The social id sent is the token given (the social network's token, or the registration
     * type); the variant names the network in the events.
     */
    fun requestAuth(
        step: SocialAuthStage,
        phone: String? = null,
        email: String? = null,
        variant: AuthVariantSocialModel? = null,
        token: String? = null,
        oAuthModel: AuthSocialOAuthModel? = null,
    ): Flow<AuthSocialResult> {
        val label = when (variant) {
            // VKWeb is reported under the VK label unchanged; every other variant reports its
            // label lowercased, and a missing variant reports none.
            AuthVariantSocialModel.VKWeb -> AuthVariantSocialModel.VK.label
            null -> null
            else -> variant.label.lowercase()
        }
        return SocialAuthFlow(
            useCase = requestAuthUseCase,
            params = SocialAuthUseCase.SocialAuthParams(
                step = step,
                phone = phone,
                socialId = token,
                email = email,
                firstName = null,
                lastName = null,
                oauthModel = oAuthModel,
            )
        )().onEach { result ->
            if (result is AuthSocialResult.Success) {
                // The login side effects, the cart merge card and the success event follow a
                // signed-in result, in this order.
                authOnLoginUseCase.observe().collect()
                authUpdateCartMergeResultCardUseCase
                    .merge(CartMergeUseCase.MergeParams(result.cartMergeResult))
                    .collect()
                sendAuthSuccessEventUseCase.report(AuthTypeEvent.AuthTypeParams(label.orEmpty()))
            }
        }.catch { throwable ->
            // Errors are reported only when a variant is known; catch sees failures from the
            // request and from the onEach step, not from the collector.
            if (label != null) {
                sendAuthErrorEventUseCase.report(AuthErrorEvent.AuthErrorParams(label, throwable))
            }
            // Rethrown so collectors still receive the failure after it is reported.
            throw throwable
        }
    }

}
