/*
 * Builds one session event from the device id, user id, current region, location, sampling rate
 * and app launch source, and sends it through the monitoring API. A mutex makes concurrent calls
 * run one at a time. When monitoring is not initialized, nothing is built or sent.
 */
package ru.melvilor.dmbonus.apm

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.dmbonus.applaunchsource.AppLaunchSourceHolderReader
import ru.melvilor.dmbonus.appsession.AppSession
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.preferences.AppPreferences

class StartupEventReporter(
    private val apm: MonitoringApi,
    private val dmPreferences: AppPreferences,
    private val deviceIdRepository: DeviceIdProvider,
    private val locationRepository: LocationRepository,
    private val regionsRepository: RegionRepository,
    private val feature: FeatureFlagManager,
    private val getAppLaunchSourceUseCase: AppLaunchSourceHolderReader,
    private val appSessionManager: AppSession
) {

    /**
     * It serializes calls but does not stop repeats, so two calls send two events.
     */
    private val mutex = Mutex()

    /**
     * Отправляет в кастомную ручку информационное событие о приложении
     * Вызов должен быть после инициализации аналитики.
     */
    suspend fun reportStartup() {
        mutex.withLock {
            // An uninitialized monitor makes the call return silently, and the event is neither
            // queued nor retried.
            if (apm.isInitialized()) {
                val sessionSrcProbability = feature.positiveEventsProbability()
                // Any Throwable from fetching the device id results in an empty id, so the report
                // is still sent.
                val deviceId = try {
                    deviceIdRepository.fetchDeviceId()
                } catch (ignore: Throwable) {
                    ""
                }
                // When no user is stored, the user id is an empty string.
                val userId = dmPreferences.getUserSelf()?.id.orEmpty()

                val region = regionsRepository.getCurrentRegion()

                // The last known location is used when present; otherwise the region's lat and
                // lon, passed through orZero, are used.
                val coordinates = locationRepository.lastLocation?.let {
                    ApmSessionParams.GeoCoordinates(it.latitude, it.longitude)
                } ?: ApmSessionParams.GeoCoordinates(
                    region.lat.orZero(),
                    region.lon.orZero()
                )
                val appLaunchSource = getAppLaunchSourceUseCase.appLaunchSourceHolder.appLaunchSource
                // The sample rate is the 0..100 percentage from positiveEventsProbability. The
                // launch source is sent as its type name and package name, and a null package name
                // becomes an empty string.
                apm.logEvent(
                    params = ApmSessionParams(
                        deviceId = deviceId,
                        userId = userId,
                        userRegionIso = region.iso,
                        userGeoCoordinates = coordinates,
                        eventSendingSampleRate = sessionSrcProbability,
                        isFirstSession = appSessionManager.isActive(),
                        appLaunchSource = Event.AppLaunchSource(
                            name = appLaunchSource.type.name,
                            packageName = appLaunchSource.packageName.orEmpty()
                        )
                    )
                )
            }
        }
    }
}
