/*
 * Backs the app info screen, which shows the app version, the device model, the Android release
 * and a device id, and optionally unlocks a debug menu. The initial state is built from build
 * config and `Build` fields. A coroutine started in `init` then fetches the device id and
 * refreshes the state through `updateState`. The debug-menu flag is read from persisted
 * preferences at construction and written back by `handleLogoClick`, and `updateState` re-reads
 * both the flag and the id whenever it runs.
 */
package ru.melvilor.dmbonus.appinfo.presentation

import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.appinfo.domain.AppInfoStorage
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Several collaborators arrive under one name and are kept in fields under another, so constructor
 * parameter names differ from the names used in the methods.
 */
class AppInfoViewModel(
    savedStateHandle: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,
    buildConfigProvider: BuildConfigProvider,
    private val deviceIdRepository: DeviceIdProvider,
    nav: AppNavigator,
    navDebug: DebugMenuActions,
    resManager: ResourceProvider,
    private val clipboardManager: ClipboardHelper,
    debugMenuEnableDelegate: AppInfoStorage
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    private val buildConfig: BuildConfigProvider = buildConfigProvider

    private val navigator: AppNavigator = nav

    private val navDebugRouter: DebugMenuActions = navDebug

    private val resourceManager: ResourceProvider = resManager

    private val debugMenuSettings: AppInfoStorage = debugMenuEnableDelegate

    /**
     * Stays empty until the fetch in `init` succeeds; both `updateState` and `copyDeviceId` read
     * it.
     */
    private var deviceId: String = ""

    /**
     * Read once from the same preference key that `handleLogoClick` writes, so a view model
     * created later starts with the menu already enabled.
     */
    private var isDebugMenuEnabled: Boolean =
        debugMenuEnableDelegate.dmPreferences.getBoolean("APP_INFO_DEBUG_MENU_ENABLED")

    init {
        // Loads the device id and puts it into the screen state
        viewModelScope.launch {
            // The fetch and the state update share one try, so a Throwable from either is passed
            // to the exception handler and then logged; on failure the state keeps its empty id.
            val result = try {
                deviceId = deviceIdRepository.fetchDeviceId()
                reduceState<AppInfoUiState> { updateState(it as AppInfoUiState) }
                Result.success(Unit)
            } catch (e: Throwable) {
                exceptionHandler.handleException(e, CallerFinder.find(), false, true)
                Result.failure(e)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                AppLogger.log(error)
            }
        }
    }

    override fun getInitialState(): UiStatusHolder {
        val buildConfigProvider = this.buildConfig
        // A version code of 123 gives "18.0.0 (123)", and the OS row reads like "Android 14 (API
        // 34)"; the device id row starts empty.
        return AppInfoUiState(
            "18.0.0 (" + buildConfigProvider.getVersionCode() + ")",
            "${Build.MANUFACTURER} ${Build.MODEL}",
            "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
            "",
            this.isDebugMenuEnabled
        )
    }

    /**
     * Keeps the three display rows and refreshes only the id and the debug flag from the current
     * fields; `init`, `handleLogoClick` and `ErrorStateMapper`'s branch 0 all go through it.
     */
    fun updateState(prevState: AppInfoUiState): AppInfoUiState {
        return prevState.copy(
            prevState.appVersion,
            prevState.deviceModel,
            prevState.deviceOS,
            this.deviceId,
            this.isDebugMenuEnabled
        )
    }

    /** The screen's state as its own type: getInitialState gives an AppInfoUiState. */
    @Suppress("UNCHECKED_CAST")
    override val uiState: StateFlow<AppInfoUiState>
        get() = super.uiState as StateFlow<AppInfoUiState>

    fun back() {
        navigator.pop()
    }

    /** Copies every row of the screen, one "title: value" line each. */
    fun copy() {
        // Uses the latest state snapshot, so copying before the id fetch succeeds yields an empty
        // device id row.
        val state = uiState.value
        val text = listOf(
            R.string.app_info_app_version to state.appVersion,
            R.string.app_info_device_model to state.deviceModel,
            R.string.app_info_device_os to state.deviceOS,
            R.string.app_info_device_id to state.deviceId,
        ).joinToString("\n") { (title, value) -> resourceManager.getString(title) + ": " + value }
        clipboardManager.copyToClipboard(text, resourceManager.getString(R.string.copied))
    }

    fun copyDeviceId() {
        clipboardManager.copyToClipboard(deviceId, resourceManager.getString(R.string.copied))
    }

    /** The light debug menu; the menu itself shows the full one in debug builds. */
    fun openDebugMenu() {
        navDebugRouter.setAbTestingEnabled(true)
    }

    /**
     * Counts taps on the logo that follow each other within [TAP_INTERVAL_MS]; the
     * [TAPS_TO_ENABLE]th enables the debug menu for good.
     */
    fun handleLogoClick() {
        if (isDebugMenuEnabled) return
        val now = SystemClock.elapsedRealtime()
        val settings = debugMenuSettings
        // A tap counts toward the streak only if it comes at most 1000 ms after the previous one;
        // 1000 ms continues the streak, 1001 ms restarts it at 1.
        settings.shownCount = if (now - settings.lastShownTime <= TAP_INTERVAL_MS) settings.shownCount + 1 else 1
        settings.lastShownTime = now
        // The check is `>=` rather than `==`, so a count already at or past seven still triggers
        // enabling.
        if (settings.shownCount >= TAPS_TO_ENABLE) {
            isDebugMenuEnabled = true
            settings.dmPreferences.putBoolean("APP_INFO_DEBUG_MENU_ENABLED", true)
            // Without this reduce, the flag would change only in the field and preferences, and
            // the screen would not show it until the next update.
            reduceState<AppInfoUiState> { updateState(it as AppInfoUiState) }
        }
    }

    private companion object {
        const val TAP_INTERVAL_MS = 1_000L
        const val TAPS_TO_ENABLE = 7
    }
}
