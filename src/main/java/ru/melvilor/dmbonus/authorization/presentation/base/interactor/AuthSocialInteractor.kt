package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthState
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthEventTracker
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent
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

    fun requestAuth(
        step: SocialAuthStage,
        phone: String? = null,
        email: String? = null,
        variant: AuthVariantSocialModel? = null,
        token: String? = null,
        oAuthModel: AuthSocialOAuthModel? = null,
    ): Flow<SocialAuthState> {

        // onEach runs before map, so the login side effects see the original Login state;
        // collectors never receive Login, only Logined in its place.
        return requestAuthUseCase.request(
            parameters = SocialAuthUseCase.SocialAuthParams(
                step = step,
                phone = phone,
                email = email,
                variant = when (variant) {
                    // VKWeb is sent under the VK label unchanged; every other variant sends its
                    // label lowercased, and a missing variant sends null.
                    AuthVariantSocialModel.VKWeb -> AuthVariantSocialModel.VK.label
                    null -> null
                    else -> variant.label.lowercase()
                },
                redirectUrl = when (variant) {
                    // Only AlfaId and TinkoffId carry a redirect URL; every other variant, and
                    // null, sends none.
                    AuthVariantSocialModel.AlfaId -> "https://petshop.example"
                    AuthVariantSocialModel.TinkoffId -> "mobile://www.shop.example/auth/tinkoff"
                    else -> null
                },
                token = token,
                oAuthModel = oAuthModel,
            )
        ).onEach { state ->
            if (state is SocialAuthState.Login) {
                // Login is applied first, then the link and success events; the link event is
                // skipped when variant is null.
                authOnLoginUseCase(state.loginModel)
                variant?.let { variant -> sendAuthLinkEventUseCase.set(variant.label, true) }
                sendAuthSuccessEventUseCase(param = variant?.label, isNew = state.isNew)
            }
        }.map { state ->
            if (state !is SocialAuthState.Login) {
                state
            } else {
                // The cart merge card is updated before Logined is emitted.
                authUpdateCartMergeResultCardUseCase.update(SocialAuthState.Logined)
                SocialAuthState.Logined
            }
        }.catch { throwable ->
            val label = variant?.label
            // Errors are reported only when a variant is known; catch sees failures from the
            // request and from the onEach and map steps, not from the collector.
            if (label != null) {
                sendAuthErrorEventUseCase.report(AuthErrorEvent.AuthErrorParams(label, throwable))
            }
            // Rethrown so collectors still receive the failure after it is reported.
            throw throwable
        }
    }

}
