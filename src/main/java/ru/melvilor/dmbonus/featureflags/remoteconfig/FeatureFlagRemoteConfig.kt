/*
 * Sigma-backed feature-flag config that adds timing, error reporting and user properties to the
 * SigmaRemoteConfig hooks. loadRemote stamps a start time that onFetched later reads to report
 * slow fetches. onError logs the error to Crashlytics and sends it to monitoring. If monitoring is
 * not initialized, the error is held until reportPendingErrors runs. loadProperties builds the
 * identifiers and custom properties from the stored user and the device ID.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import android.app.Application
import java.util.concurrent.ConcurrentHashMap
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigException
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.errors.RemoteConfigErrorReporter
import ru.melvilor.dmbonus.preferences.AppPreferences

class FeatureFlagRemoteConfig(
    context: Application,
    private val dmPreferences: AppPreferences,
    private val deviceIdRepository: DeviceIdProvider,
    private val remoteConfigErrorReporter: RemoteConfigErrorReporter,
    private val buildConfigProvider: BuildConfigProvider,
) : SigmaRemoteConfig<FeatureFlag>(
    context = context,
    config = SigmaRemoteConfig.Config(
        appVersion = "18.0.0",
        token = "YOUR_SIGMA_ENV_ID",
    ),
    flags = FeatureFlag.featureFlags
), RemoteConfigRepository {

    /**
     * Written in loadRemote and read in onFetched; it stays 0 until the first loadRemote call.
     */
    private var lastFetchTime = 0L

    /**
     * Keyed by the exception class's simple name, so a second error of the same class replaces the
     * first and only the latest error per class waits to be sent.
     */
    private val errorsByName = ConcurrentHashMap<String, RemoteConfigException>()

    override fun loadRemote() {
        // Stamped before super.loadRemote so the measured time covers the whole fetch.
        lastFetchTime = System.currentTimeMillis()
        super.loadRemote()
    }

    override fun onError(error: RemoteConfigException) {
        super.onError(error)
        logRemoteConfigError(name, error, remoteConfigErrorReporter)
        val isSendToApm = remoteConfigErrorReporter.reportToApm(error)
        if (!isSendToApm) {
            // Only errors that monitoring could not accept are kept; sent errors are not queued.
            errorsByName[error::class.java.simpleName] = error
        }
    }

    override fun onFetched() {
        // The slow-fetch check runs before super.onFetched.
        remoteConfigErrorReporter.reportSlowFetch(lastFetchTime, name)
        super.onFetched()
    }

    override suspend fun loadProperties(): Properties {
        val customProperties = arrayListOf<Pair<String, String>>()
        val userInfo = dmPreferences.getUserSelf()
        // Experiment pairs from the stored user are added first, then appId is added last.
        userInfo?.experimentsData?.forEach { (experimentName, value) ->
            customProperties.add(experimentName to value)
        }
        // Any failure while fetching the device ID gives "" instead of failing the load; the same
        // value is used for userId.
        val deviceId = runCatching { deviceIdRepository.fetchDeviceId() }.getOrDefault("")
        customProperties.add("appId" to resolveClientId(buildConfigProvider, dmPreferences))
        return Properties(
            deviceId = deviceId,
            userId = deviceId,
            profileId = userInfo?.id ?: "",
            email = userInfo?.email ?: "",
            customProperties = customProperties,
        )
    }

    override fun reportPendingErrors() {
        errorsByName.values.forEach {
            remoteConfigErrorReporter.reportToApm(it)
        }
        // The map is cleared after every queued error has been passed to reportToApm.
        errorsByName.clear()
    }
}
