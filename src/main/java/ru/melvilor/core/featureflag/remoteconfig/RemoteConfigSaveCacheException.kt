/*
 * Cache save failure; onError only logs it, leaving state untouched.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigSaveCacheException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
