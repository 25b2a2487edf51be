/*
 * Runs the main screen's startup sequence against a MainViewModel. It launches feature flag
 * loading, an optional active-orders cache load and user analytics in parallel, waits for all of
 * them, then stores flag-derived settings. On the main dispatcher it next installs an uncaught
 * exception handler, starts the launch report and the flag-dependent server status, user-blocked
 * and store Wi-Fi observers, then restarts authorization state collection. Finally it restores
 * external payment flags from the saved Bundle. The crash handlers and the server status observer
 * are guarded, so a repeat run does not install them twice.
 */
package ru.melvilor.dmbonus

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.apm.positiveEventsProbability
import ru.melvilor.dmbonus.erroranalytics.utils.CrashlyticsUncaughtHandler
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusObserver
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.statusFetchOnce
import ru.melvilor.dmbonus.userblockedscreen.presentation.delegate.UserBlockedVisibilityObserver
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

internal class AppStartupTask(
    private val viewModel: MainViewModel,
    private val skipLoad: Boolean,
    private val savedState: Bundle?,
    private val forceRefresh: Boolean
) {
    /**
     * Declared as an extension on CoroutineScope, so each launch below becomes a child of the
     * caller's scope. It returns only after the joined jobs and the main-dispatcher block
     * complete.
     */
    suspend fun CoroutineScope.execute() {
        val featureFlags = viewModel.featureFlags
        val prefs = viewModel.preferences
        // For builds where isZooBuild holds, cookies are transferred only when the dm_s cookie for
        // the API host is missing or blank.
        if (BuildConfigChecks.isZooBuild(viewModel.buildConfigProvider)) {
            val cookieValue =
                viewModel.cookieRepository.getCookieValue("https://api.store.example", "dm_s")
            if (cookieValue.isNullOrBlank()) {
                viewModel.transferZooCookies()
            }
        }
        val lastActiveOrdersCacheLoadJob: Job?
        val data = mutableListOf<Job>()
        // When skipLoad is set, flags are not fetched, so the checks after joinAll read whatever
        // featureFlags already holds.
        if (!skipLoad) {
            val job = launch { viewModel.loadFeatureFlags() }
            data.add(job)
        }
        // The stored onboarding flag is the one written after joinAll on the previous run, so this
        // gate uses the last known value. It also requires non-empty regions and a fresh start
        // with no saved state.
        if (prefs.spFromPM.getBoolean("IS_ONBOARDING_CHAT_ENABLED_KEY", false) && !viewModel.regionsRepository.isEmpty() && savedState == null) {
            lastActiveOrdersCacheLoadJob = launch { viewModel.cacheActiveOrdersWithTimeout() }
            data.add(lastActiveOrdersCacheLoadJob)
        }
        val job = launch { viewModel.initUserAnalytics() }
        data.add(job)

        // Every launched job must finish before flags are read below, but the jobs run
        // concurrently with each other.
        data.joinAll()
        val onboardingChatEnabled = featureFlags.isEnabled(FeatureFlag.OnboardingChatFeature)
        // commit writes synchronously, so the value is persisted before startup continues and is
        // ready for the next run's onboarding check.
        prefs.spFromPM.edit().putBoolean("IS_ONBOARDING_CHAT_ENABLED_KEY", onboardingChatEnabled).commit()
        val eventSampleRate = featureFlags.positiveEventsProbability()
        val editor = prefs.spFromPM.edit()
        editor.putInt("APM_EVENT_SAMPLE_RATE_KEY", eventSampleRate)
        editor.commit()

        withContext(Dispatchers.Main) {
            val exchanger = viewModel.exchanger
            if (featureFlags.isEnabled(FeatureFlag.ApmCrashReporting)) {
                val apm = viewModel.apmCrashReporter
                // A set previousHandler marks the APM reporter as already installed. Otherwise the
                // current default handler is stored on it before it takes over.
                if (apm.previousHandler == null) {
                    apm.previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(apm)
                }
            } else {
                val crashlytics = CrashlyticsUncaughtHandler()
                // Skips wrapping when a CrashlyticsUncaughtHandler is already the default, so
                // handlers do not nest. The replaced handler becomes its delegate.
                if (Thread.getDefaultUncaughtExceptionHandler() !is CrashlyticsUncaughtHandler) {
                    crashlytics.delegate = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(crashlytics)
                }
            }
            // Runs without being awaited, on Default in viewModelScope, so startup does not wait
            // for the report.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                AppStartReporter(viewModel, forceRefresh).report()
            }
            if (featureFlags.isEnabled(FeatureFlag.UnavailabilityScreen)) {
                val serverStatusDelegate = viewModel.serverStatusDelegate
                val delegateScope = serverStatusDelegate.scope
                // Start observing the server status only once
                if (serverStatusDelegate.statusJob == null) {
                    serverStatusDelegate.statusJob = delegateScope.launch {
                        with(ServerStatusObserver(serverStatusDelegate)) { observe() }
                    }
                    // A one-time status fetch runs alongside the continuous observer and is not
                    // tracked in statusJob.
                    delegateScope.launch {
                        serverStatusDelegate.statusFetchOnce()
                    }
                }
            }
            if (featureFlags.isEnabled(FeatureFlag.UserBlockedScreen)) {
                val userBlockedStateDelegate = viewModel.userBlockedStateDelegate
                userBlockedStateDelegate.exchanger.observeKey(
                    "USER_BLOCKED_SCREEN",
                    UserBlockedVisibilityObserver(userBlockedStateDelegate)
                )
                if (featureFlags.isEnabled(FeatureFlag.UserBlockedScreenCaptcha)) {
                    exchanger.observeKey<Any>("USER_BLOCKED_SCREEN_UPDATE_PAGE") {
                        viewModel.loadState()
                    }
                }
            }
            if (viewModel.storeWifiAutoConnectFlag.value) {
                viewModel.viewModelScope.launch {
                    WifiCredentialsSaveCoroutine(viewModel)()
                }
                viewModel.viewModelScope.launch {
                    StoreWifiConnectedNotifyCoroutine(viewModel, true)()
                }
                exchanger.observeKey<Any>("WIFI_AUTO_CONNECT_PAGE_UPDATE") {
                    viewModel.loadState()
                }
                exchanger.observeKey<Any>("WIFI_AUTO_CONNECT_OPEN_SETTINGS") {
                    viewModel.wifiSettingsEvents.tryEmit(true)
                }
            }
            for (gate in viewModel.updateAdditionalParamsFeatureUseCase.gates) {
                gate.refresh()
            }
            // Cancelling the previous collector first keeps only one authorization subscription;
            // the new Job replaces it in loadJob.
            viewModel.loadJob?.cancel()
            val authStateFlow = viewModel.authObserveStateUseCase.authorizedFlow()
            val collectedFlow = authStateFlow.onEach(AuthStateCollector(viewModel))
            viewModel.loadJob = collectedFlow.catch(AuthStateFilter)
                .launchIn(viewModel.viewModelScope)
            viewModel.pushEnabledState.value = true
        }
        // Restore the external payment flags from the saved state
        val externalPayDelegate = viewModel.externalPayDelegate
        // A null savedState or a missing key yields false through the == true comparison, so both
        // flags reset on a fresh start.
        externalPayDelegate.setExternalPayLaunchedUseCase.externalPayRepository.externalPayLaunched =
            savedState?.getBoolean("IS_EXTERNAL_PAY_LAUNCHED") == true
        externalPayDelegate.setExternalAppLaunchedForBindQuickPayUseCase.externalPayRepository.quickPayBindLaunched =
            savedState?.getBoolean("IS_EXTERNAL_APP_LAUNCHED_FOR_BIND_QUICK_PAY") == true
    }
}
