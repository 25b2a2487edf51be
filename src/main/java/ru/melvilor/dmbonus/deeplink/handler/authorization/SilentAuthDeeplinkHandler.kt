/*
 * Handles a silent-authorization deeplink by taking a phone number from the query, logging out any
 * signed-in user, requesting an SMS code for that number and opening the code confirmation screen.
 * canHandle accepts a link only when the silent-auth flag is true and the path matches. resolve
 * starts this chain as a coroutine on the main dispatcher and returns immediately, so the
 * navigation happens later. A new resolve call with a phone cancels the chain still running from
 * the previous one, and any error in the chain ends it with a toast.
 */
package ru.melvilor.dmbonus.deeplink.handler.authorization

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.authorization.api.domain.usecase.code.SendCodeFlowCollector
import ru.melvilor.dmbonus.authorization.api.domain.usecase.code.SendCodeModel
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationReasonHolder
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSessionUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.DeepLinkAction
import ru.melvilor.dmbonus.deeplink.findGroup
import ru.melvilor.dmbonus.deeplink.handler.DeeplinkHandler
import ru.melvilor.dmbonus.deeplink.matchesPattern
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

internal class SilentAuthDeeplinkHandler(
    @JvmField val preferences: AppPreferences,
    private val authCheckStateUseCase: IsAuthorizedUseCaseImpl,
    private val authUpdateReasonUseCase: AuthStateFlowByParamsUseCase,
    private val requestSmsCodeUseCase: CodeSessionUseCase,
    private val authOnLogoutUseCase: LogoutUseCase,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val buildConfig: BuildConfigProvider
): DeeplinkHandler {

    /**
     * Read by canHandle, so when SilentAuthFlagLambda yields false this handler accepts no URI at
     * all.
     */
    private val silentAuthEnabled by LazyDelegates.lazyDelegate { SilentAuthFlagLambda(this).invoke() as Boolean }

    /**
     * Stays null until the first resolve call with a phone; afterwards it holds the running chain
     * so a repeated link can cancel it.
     */
    private var silentAuthJob: Job? = null

    override fun resolve(query: String): DeepLinkAction {
        // PHONE_PATTERN captures word characters after "phone=", so "phone=79001234567&x=1" yields
        // "79001234567" and the ampersand ends the match.
        val phone = query.findGroup(PHONE_PATTERN)
        // When the phone is missing or empty, no job starts and the previous one keeps running.
        if (!phone.isNullOrEmpty()) {
            silentAuthJob?.cancel()
            // The scope is not bound to any lifecycle, so the cancel above is the only way this
            // handler stops the chain.
            silentAuthJob = CoroutineScope(Dispatchers.Main).launch {
                // Разлогин пользователя и запрос кода
                authUpdateReasonUseCase.observeAuthStateBy(
                    AuthorizationReasonHolder(
                        AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.MAIN)
                    )
                )
                    .flatMapLatest {
                        // flatMapLatest drops the previous inner flow whenever the auth-state
                        // source emits again.
                        authCheckStateUseCase.authStateFlow()
                            .flatMapLatest { isAuthorized ->
                                if (!isAuthorized) {
                                    // The user is already logged out, so a single Unit lets the
                                    // code request start at once.
                                    flowOf(Unit)
                                } else {
                                    // For a signed-in user, each emission of the logout flow
                                    // triggers the code request below.
                                    authOnLogoutUseCase.observe(
                                        UserAuthFlags(
                                            authorized = BuildConfigChecks.isZooBuild(buildConfig),
                                            bonusEnabled = false,
                                        )
                                    )
                                }
                            }
                    }
                    .flatMapLatest {
                        // removePrefix strips only one leading 7, so "79001234567" becomes
                        // "9001234567", and a number without that prefix passes unchanged.
                        val phone7 = phone.removePrefix("7")
                        flow { SendCodeFlowCollector(requestSmsCodeUseCase, SendCodeModel(phone7, true))(this) }
                    }
                    // Обработка результата запроса кода
                    .onEach {
                        // The screen opens once for each emission of the code-sending flow.
                        navAuthorization.openConfirmCode(
                            AuthConfirmCodeArgument(
                                AuthTypeModel.SilentAuthorization,
                                AuthVariantCodeModel.Sms,
                                null,
                            )
                        )
                    }
                    .catch { e ->
                        // Оставляем только часть сообщения после последней точки
                        val message = (e.message ?: "").let { message ->
                            val substring = message.substring(message.lastIndexOf('.') + 1)
                            // For example, "a.b.TimeoutException" becomes "TimeoutException". A
                            // message without a dot stays whole because lastIndexOf returns -1. A
                            // null message or one ending in a dot gives "Unknown error".
                            substring.ifEmpty { "Unknown error" }
                        }
                        // catch completes the flow, so nothing is retried and the user has to open
                        // the link again.
                        navigation.showToast(message, false)
                    }
                    .launchIn(this)
            }
        }

        // The result is the same whether or not a phone was found, because all the work is
        // asynchronous.
        return DeepLinkAction.NONE
    }

    override fun canHandle(uri: String): Boolean =
        silentAuthEnabled && uri.matchesPattern(PATH_PATTERN)

    companion object {
        // Accepts "/auth/silent" with an optional trailing slash and nothing else.
        private val PATH_PATTERN = Pattern.compile("^/auth/silent/?$")
        // The pattern is unanchored, so "phone=" can appear anywhere in the query.
        private val PHONE_PATTERN = Pattern.compile("phone=(\\w+)")
    }
}
