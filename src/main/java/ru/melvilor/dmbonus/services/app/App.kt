package ru.melvilor.dmbonus.services.app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.apm_api.StartupTimings
import ru.melvilor.dmbonus.di.AppDepsProvider
import ru.melvilor.dmbonus.utils.applyWebViewDataSuffix

@HiltAndroidApp
open class App : ComponentApplication() {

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

}
