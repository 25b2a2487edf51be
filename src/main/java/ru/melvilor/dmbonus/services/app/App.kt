package ru.melvilor.dmbonus.services.app

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.apm_api.StartupTimings
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.di.AppDepsProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.location.LastLocation
import ru.melvilor.dmbonus.utils.WebViewSetup

@HiltAndroidApp
open class App : ComponentApplication() {

    override fun onCreate() {
        // Runs before super.onCreate(), ahead of anything created during application startup that
        // could load a WebView.
        WebViewSetup.applyWebViewDataSuffix(this)
        super.onCreate()
        // Placed after super.onCreate(), which is where Hilt injects the lateinit fields read
        // below.
        diComponent = dagger.hilt.android.d.a(this, AppDepsProvider::class.java)

        val monitoring = apm
        val paramsUpdater = apmSessionParamsUpdater
        val preferences = paramsUpdater.preferences
        // Falls back to 0 if the stored value cannot be read.
        val sampleRate = try {
            preferences.sharedPreferences.getInt("APM_EVENT_SAMPLE_RATE_KEY", 0)
        } catch (e: Exception) {
            0
        }
        val deviceId = preferences.getString("current_device_id_key", "")
        val userData = preferences.getUserData()
        val region: Region = paramsUpdater.regionRepository.getCurrentRegion()
        val lastLocation: LastLocation? = paramsUpdater.locationRepository.getLastLocation()
        // The last known device location takes priority; otherwise the current region's
        // coordinates are passed through orZero.
        val location = if (lastLocation != null) {
            ApmSessionParams.Location(lastLocation.latitude, lastLocation.longitude)
        } else {
            ApmSessionParams.Location(BonusEnterNumbers.orZero(region.lat), BonusEnterNumbers.orZero(region.lon))
        }
        val launchSource = paramsUpdater.appLaunchSourceInteractor.repository.launchSource
        // A missing user or launch-source detail is sent as an empty string rather than null.
        monitoring.logErrorEvent(
            ApmSessionParams(
                deviceId,
                userData?.id ?: "",
                region.iso,
                location,
                sampleRate,
                paramsUpdater.extraParamsProvider.getExtraParams(),
                Event.LaunchSource(launchSource.type.name, launchSource.detail ?: ""),
            )
        )
        // Recorded only after the session parameters have been logged.
        apmStartupEventHandler.recordColdStart(startTimeMillis)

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
