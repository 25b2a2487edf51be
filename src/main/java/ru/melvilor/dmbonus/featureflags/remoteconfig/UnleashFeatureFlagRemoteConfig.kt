/*
 * Unleash-backed counterpart of FeatureFlagRemoteConfig, with the same load timing, queuing of
 * unsent errors and slow-fetch reporting. The constructor takes its client key from
 * resolveClientId and picks the HTTP client provider from a stored preference. fetchProperties
 * sends only the device ID, as the user ID.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigException
import ru.melvilor.core.featureflag.remoteconfig.unleash.UnleashRemoteConfig
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.errors.RemoteConfigErrorReporter
import ru.melvilor.dmbonus.preferences.AppPreferences

class UnleashFeatureFlagRemoteConfig(
    context: Context,
    dmPreferences: AppPreferences,
    private val remoteConfigErrorReporter: RemoteConfigErrorReporter,
    buildConfigProvider: BuildConfigProvider,
    private val deviceIdRepository: DeviceIdProvider,
): UnleashRemoteConfig<FeatureFlag>(
    context = context,
    config = UnleashRemoteConfig.Config(
        clientKey = resolveClientId(buildConfigProvider, dmPreferences),
        appVersion = "18.0.0",
        proxyUrl = "https://unleash-edge.example/api/frontend/all",
        appName = "YOUR_UNLEASH_FRONTEND_TOKEN",
    ),
    featureFlags = FeatureFlag.featureFlags,
    httpClientProvider = if (dmPreferences.isTrustUntrustedCertificates){
        /**
         * Used only when isTrustUntrustedCertificates is set; otherwise no provider is passed.
         */
        HttpClientFactory()
    } else {
        null
    }

), RemoteConfigRepository {

    private var lastFetchTime = 0L

    // Keyed by exception class simple name, so only the latest error of each class stays queued.
    private val errorsByName = ConcurrentHashMap<String, RemoteConfigException>()

    override fun loadRemote() {
        lastFetchTime = System.currentTimeMillis()
        super.loadRemote()
    }

    override fun onError(error: RemoteConfigException) {
        super.onError(error)
        logRemoteConfigError(name, error, remoteConfigErrorReporter)
        val isSendToApm = remoteConfigErrorReporter.reportToApm(error)
        if (!isSendToApm) {
            errorsByName[error::class.java.simpleName] = error
        }
    }

    override fun onFetched() {
        remoteConfigErrorReporter.reportSlowFetch(lastFetchTime, name)
        super.onFetched()
    }

    override suspend fun fetchProperties(): Properties {
        // Not wrapped in runCatching, so a failure here propagates out of fetchProperties.
        val deviceId = deviceIdRepository.fetchDeviceId()
        return Properties(
            userId = deviceId,
        )
    }

    override fun reportPendingErrors() {
        errorsByName.entries.forEach { (key, error) ->
            remoteConfigErrorReporter.reportToApm(error)
            // The two-argument remove deletes the entry only if it still maps to this error, so a
            // newer error stored under the same key during the loop stays queued.
            errorsByName.remove(key, error)
        }
    }
}
