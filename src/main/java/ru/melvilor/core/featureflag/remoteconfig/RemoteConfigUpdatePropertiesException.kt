/*
 * Property update failure; onError logs it, leaving the state flows unchanged.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigUpdatePropertiesException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
