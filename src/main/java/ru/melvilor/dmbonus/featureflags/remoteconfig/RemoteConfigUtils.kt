/*
 * Helpers shared by the Sigma and Unleash configs. resolveClientId supplies the identifier they
 * send, as appId and as clientKey. logRemoteConfigError routes an error to Crashlytics according
 * to its type.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigInitException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadRemoteException
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.isNonFatal
import ru.melvilor.dmbonus.featureflags.errors.RemoteConfigErrorReporter
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.logTagVerbose

fun resolveClientId(
    buildConfigProvider: BuildConfigProvider,
    dmPreferences: AppPreferences,
): String {
    // Both callers receive AppConfig.defaultDomain.
    return AppConfig.defaultDomain
}

fun logRemoteConfigError(
    remoteConfigName: String,
    error: RemoteConfigException,
    remoteConfigErrorReporter: RemoteConfigErrorReporter,
) {
    // Init and load-remote errors are logged verbosely and recorded with custom keys only when
    // isNonFatal() is true. Any other RemoteConfigException is recorded directly, with no log and
    // no keys set.
    when (error) {
        is RemoteConfigInitException -> {
            logTagVerbose(error.message)
            if (error.isNonFatal()) {
                RemoteConfigErrorReporter.recordCrash(remoteConfigName, "Initialization error", error)
            }
        }
        is RemoteConfigLoadRemoteException -> {
            logTagVerbose(error.message)
            if (error.isNonFatal()) {
                RemoteConfigErrorReporter.recordCrash(remoteConfigName, "Fetching error", error)
            }
        }
        else -> FirebaseCrashlytics.getInstance().recordException(error)
    }
}
