/*
 * Drives the SDK entry screen. On creation it first settles the auth state, logging out when not
 * authorized and refreshing otherwise, and only then loads the remote config. Config results reach
 * the UI as ErrorModel values on errorChannel: a hidden model on success, or a visible one with
 * retry and cancel callbacks on failure. Both channels are created with default capacity and
 * exposed through receiveAsFlow, so each send suspends until a collector takes it, and each value
 * goes to one collector only. Navigation and exit are handed to the router, screen provider and
 * coordinators passed in.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsFacade
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonErrorAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ErrorEventFiller
import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.manager.AuthManager
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.SdkCoordinator
import ru.tinkoff.dolyame.sdk.internal.di.impl.manager.SessionLogoutManager
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase
import ru.tinkoff.dolyame.sdk.internal.model.ConfigImpl
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.error.ErrorModel

internal class EntryViewModel(
    val configRepository: ConfigRepository,
    val router: Router,
    val screenProvider: ScreenProvider,
    val exitCoordinator: ExitCoordinator,
    private val commonErrorAnalytics: CommonErrorAnalytics,
    val credentialsRepository: CredentialsRepository,
    val bidCoordinator: BidCoordinator,
    private val authManager: AuthManager,
    private val logoutManager: SessionLogoutManager
) : ViewModel() {
    private val stateChannel = Channel<Any>()
    val stateFlow = stateChannel.receiveAsFlow()

    /**
     * Because this channel has no buffer, loadConfig stays suspended at each send until errorFlow
     * is collected. Config loading therefore finishes only once the UI has taken its model.
     */
    val errorChannel = Channel<ErrorModel>()
    val errorFlow = errorChannel.receiveAsFlow()

    /** The exit coordinator's close events: the activity finishes on each. */
    val closeSdk: Flow<Any> = (exitCoordinator as SdkCoordinator).eventFlow

    init {
        // Both steps run one after the other in a single coroutine, so config loading never starts
        // before the refresh or logout has returned. Both are cancelled together with
        // viewModelScope.
        viewModelScope.launch {
            handleAuthState()
            loadConfig()
        }
    }

    suspend fun handleAuthState() {
        // Throws ClassCastException if the injected repository is not AuthRepositoryImpl, and
        // loadConfig likewise requires ConfigRepositoryImpl.
        val authRepository = authManager.authRepository as AuthRepositoryImpl
        val isAuthorized = authRepository.isAuthorized()
        if (!isAuthorized) {
            logoutManager.logout()
        } else {
            authManager.refresh()
        }
    }

    /** Shows the first screen, then onboarding, the phone screen or the bid (InitNavigationLambda). */
    suspend fun openStartScreen() {
        InitNavigationLambda(this).invoke(viewModelScope)
    }

    /** Opens the alternate error screen through the exit coordinator (AltErrorScreenLauncher). */
    suspend fun navigateToAltErrorScreen() {
        AltErrorScreenLauncher(this).invoke(viewModelScope)
    }

    /**
     * A Result is either a success or a failure, so each call sends exactly one model and returns
     * the Result unchanged. For example, a failed load has isSuccess false and a non-null
     * exception, so only the second branch runs.
     */
    suspend fun loadConfig(): Result<ConfigBase?> {
        val result = (configRepository as ConfigRepositoryImpl).loadConfig()
        if (result.isSuccess) {
            errorChannel.send(ErrorModel(
                isErrorScreenVisible = false,
                imageUrl = null,
                closeCallback = null,
                primaryCallback = null,
                secondaryCallback = null
            ))
        }
        result.exceptionOrNull()?.let {
            val errorAnalytics = commonErrorAnalytics as AnalyticsFacade
            errorAnalytics.analyticsEventCreator.trackEvent(
                "Error_Screen_Shown",
                ErrorEventFiller(it, errorAnalytics, "config")
            )
            val localConfig = (configRepository as ConfigRepositoryImpl).localConfigHandler.loadLocalConfig()
            // Retry launches loadConfig undispatched in viewModelScope, so it starts at once on
            // the thread that handles the click. Each further failure tracks another event and
            // sends a new model. Close and secondary both cancel the exit coordinator. A missing
            // local store icon URL is passed on as an empty string.
            val errorModel = ErrorModel(
                true,
                com.google.common.base.Strings.nullToEmpty((localConfig as? ConfigImpl)?.storeIconUrl),
                primaryCallback = {
                    viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { loadConfig() }
                },
                closeCallback = {
                    exitCoordinator.cancel()
                },
                secondaryCallback = {
                    exitCoordinator.cancel()
                }
            )
            errorChannel.send(errorModel)
        }
        return result
    }
}
