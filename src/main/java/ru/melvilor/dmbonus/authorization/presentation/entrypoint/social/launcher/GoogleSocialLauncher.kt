/*
 * Holds the dependencies and shared state for Google sign-in, so small handler classes can reach
 * them through public fields. Errors go to handleLoginError, which reports them and publishes a
 * Failure result through state. logoutGoogleSafely lets a handler sign out without a logout
 * failure escaping.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthStatusUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

/**
 * Лаунчер авторизации через Google.
 */
class GoogleSocialLauncher(
    authLoginGoogleUseCase: SocialAuthStatusUseCase,
    authLogoutGoogleUseCase: AuthSocialUseCase,
    authSendSocialInteractor: AuthSocialInteractor,
    authSendErrorEventUseCase: AuthErrorEvent,
    exchanger: DataMediator,
    navExternal: AppNavigator
) {

    val loginGoogleUseCase = authLoginGoogleUseCase
    val logoutGoogleUseCase = authLogoutGoogleUseCase
    val sendSocialInteractor = authSendSocialInteractor
    val sendErrorEventUseCase = authSendErrorEventUseCase
    val exchanger = exchanger
    val navExternal = navExternal

    /**
     * Starts as null, meaning no result yet. handleLoginError writes Failure here, and observers
     * read it through the read-only state.
     */
    val mutableState = MutableStateFlow<AuthSocialResult?>(value = null)
    val state = mutableState.asStateFlow()

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and the work runs on the
     * IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(context = SupervisorJob() + Dispatchers.IO)

    /**
     * Returns a Result, so the caller decides whether a failed logout matters;
     * GoogleLogoutErrorHandler ignores it.
     */
    suspend fun logoutGoogleSafely() = runCatching { logoutGoogleUseCase.run() }

    fun handleLoginError(error: Throwable?) {
        // A null error or a non-ApiException error falls through and is reported. Only this status
        // code leaves the event unsent and the state unchanged.
        if ((error as? ApiException)?.statusCode == 12501) return // skipped google dialog

        sendErrorEventUseCase.report(
            params = AuthErrorEvent.AuthErrorParams(
                social = AuthVariantSocialModel.Google.type,
                throwable = error,
            )
        )
        mutableState.value = AuthSocialResult.SocialAuthError.Failure
    }
}
