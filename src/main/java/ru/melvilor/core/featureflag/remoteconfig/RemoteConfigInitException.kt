/*
 * Init failure; onError sets fetchState to FAILED for it.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigInitException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
