/*
 * Value-read failure; onError logs it without changing any state.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigGetValueException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
