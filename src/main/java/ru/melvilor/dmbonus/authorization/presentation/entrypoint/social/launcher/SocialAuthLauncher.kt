/*
 * Holds the shared result state and coroutine scope for the web-based social login, and on
 * creation starts listening for the web view's back URL.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.webview.api.WebViewOpener

class SocialAuthLauncher(
    val authInteractor: AuthSocialInteractor,
    val exchanger: DataMediator,
    @Suppress("UNUSED_PARAMETER") val navWebView: WebViewOpener,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Observers write here, while consumers read the read-only view below, where null means no
     * result yet.
     */
    val resultState: MutableStateFlow<AuthSocialResult?> = MutableStateFlow(null)
    val result: StateFlow<AuthSocialResult?> = resultState.asStateFlow()

    /**
     * SupervisorJob keeps one failed request from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs after the properties above are set, so the observer sees an initialized state and
     * scope.
     */
    init {
        exchanger.observeKey("DM_WEBVIEW_BACK_URL_KEY", WebBackUrlObserver(this))
    }

}
