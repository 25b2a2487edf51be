/*
 * Handles the auth call deeplink only while the call-me feature flag is on. canHandle checks the
 * flag and the path, and resolve then reads both phone numbers from the query. If both phones are
 * present, resolve opens the confirm-call screen. Otherwise it starts a background collection that
 * switches to the login use case's flow for every call status emission. Both branches return NONE,
 * so the work happens as a side effect, and observeJob keeps at most one collection per handler
 * running.
 */
package ru.melvilor.dmbonus.deeplink.handler.authorization

import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.domain.usecase.call.asFlow
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase
import ru.melvilor.dmbonus.deeplink.DeepLinkAction
import ru.melvilor.dmbonus.deeplink.findGroup
import ru.melvilor.dmbonus.deeplink.handler.DeeplinkHandler
import ru.melvilor.dmbonus.deeplink.matchesPattern
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.logi

class AuthCallDeeplinkHandler(
    feature: FeatureFlagManager,
    private val authOnLoginUseCase: LoginUseCase,
    private val authStatusCallUseCase: CallRegionParams,
    private val navAuthorization: AuthNavigator
) : DeeplinkHandler {

    /**
     * Backs the first check in canHandle, so the path is matched only while this is true.
     */
    private val callMeEnabled by feature.lazyBooleanFlag(
        FeatureFlag.AuthorizationCallMeFeature
    )

    /**
     * Cancelled and replaced each time resolve takes the branch without both phones.
     */
    private var observeJob: Job? = null

    override fun canHandle(uri: String): Boolean {
        return callMeEnabled && uri.matchesPattern(callPathPattern)
    }

    override fun resolve(query: String): DeepLinkAction {
        // Phones come from the query string, not from the path that canHandle matched.
        val userPhoneParameter = query.findGroup(userPhonePattern)
        val targetPhoneParameter = query.findGroup(targetPhonePattern)

        // Both values must be non-null and non-empty; a query such as "userPhone=123" with no
        // targetPhone falls to the else branch.
        if(!userPhoneParameter.isNullOrEmpty() && !targetPhoneParameter.isNullOrEmpty()) {
            navAuthorization.openConfirmCall(
                AuthConfirmCallArgument(
                    userPhone = userPhoneParameter,
                    callPhone = targetPhoneParameter,
                    authType = AuthTypeModel.Authorization
                )
            )
        }
        else {
            // Cancels the earlier collection first, so repeated links don't stack collectors.
            observeJob?.cancel()
            // A fresh scope that is not tied to any lifecycle; launchIn(this) makes the collection
            // a child of this job, so cancelling observeJob stops it too.
            observeJob = CoroutineScope(Dispatchers.IO).launch {
                authStatusCallUseCase
                    .asFlow()
                    .flatMapLatest {
                        //на каждое значение статуса звонка переключаемся на поток авторизации
                        authOnLoginUseCase.observe()
                    }
                    .catch { error ->
                        logi("AuthCallDeeplinkHandler", error.toString(), AppLogger.LogLevel.VERBOSE)
                    }.launchIn(this)
            }
        }
        return DeepLinkAction.NONE
    }

    companion object {
        /**
         * Accepts exactly "/auth/call" or "/auth/call/", while "/auth/call/x" is rejected.
         */
        private val callPathPattern = Pattern.compile("^/auth/call/?$")
        /**
         * \w+ takes only letters, digits and underscore, so a value that starts with "+" gives no
         * match.
         */
        private val userPhonePattern = Pattern.compile("userPhone=(\\w+)")
        private val targetPhonePattern = Pattern.compile("targetPhone=(\\w+)")
    }
}
