/*
 * Cache load failure; onError sets activateState to FAILED.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigLoadCacheException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
