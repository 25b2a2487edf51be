/*
 * Adapts Unleash polling errors for the repository by wrapping each exception as a remote-load
 * error and passing it to the repository's onError.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import io.getunleash.polling.TogglesErroredListener
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadRemoteException

internal class TogglesErroredHandler(
    private val repository: UnleashRemoteConfig<*>
): TogglesErroredListener {

    override fun onError(e: java.lang.Exception) {
        repository.onError(RemoteConfigLoadRemoteException(repository, e))
    }
}
