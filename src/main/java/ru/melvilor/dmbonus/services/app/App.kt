package ru.melvilor.dmbonus.services.app

import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.apm_api.StartupTimings
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.di.AppDepsProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.applyWebViewDataSuffix

@HiltAndroidApp
open class App : ComponentApplication(), AppPreferences.Events {

    override fun onCreate() {
        // Runs before super.onCreate(), ahead of anything created during application startup that
        // could load a WebView.
        applyWebViewDataSuffix()
        super.onCreate()
        // Placed after super.onCreate(), which is where Hilt injects the lateinit fields read
        // below.
        diComponent = dagger.hilt.android.EntryPointAccessors.fromApplication(this, AppDepsProvider::class.java)

        // The reporter logs the session parameters (device, user, region or last location,
        // launch source); the cold start is recorded only after they have been logged.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            apmSessionParamsUpdater.reportStartup()
            apmStartupEventHandler.recordColdStart(startTimeMillis)
        }

        analytics2.onStart()
    }

    @Inject
    lateinit var apmStartupEventHandler: StartupTimings

    @Inject
    lateinit var analytics2: LifecycleCallback

    @Inject
    lateinit var apm: MonitoringApi

    @Inject
    lateinit var apmSessionParamsUpdater: StartupEventReporter

    // The debug preferences screen's reactions to a changed setting (AppPreferences.events).

    /** The HTTP clients are built once per process from the stored server and certificate settings. */
    override fun rebuildHttpClient() = restartApp()

    /** MainActivity starts anew in a cleared task, so its screens read the changed setting. */
    override fun recreateActivity(key: String) {
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** As AppNavigator.release: MainActivity in a new task, then the process ends. */
    override fun restartApp() {
        servicesInitialized = false
        recreateActivity("")
        Runtime.getRuntime().exit(0)
    }

    override fun prComponentCreate() = recreateActivity("bonus_quest")

    override fun updateCurrencies() = recreateActivity("android_express_enabled")

    override fun reloadBonusBoxes() = recreateActivity("bonus_boxes_enabled")
}
