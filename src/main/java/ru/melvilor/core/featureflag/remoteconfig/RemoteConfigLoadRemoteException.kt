/*
 * Remote load failure; onError sets fetchState to FAILED, like init.
 */
package ru.melvilor.core.featureflag.remoteconfig

public class RemoteConfigLoadRemoteException(remoteConfig: RemoteConfig<*>, exception: Exception): RemoteConfigException(remoteConfig, exception)
