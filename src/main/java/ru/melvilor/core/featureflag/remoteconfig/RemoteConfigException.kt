/*
 * Base error type wrapping the underlying exception as its cause.
 */
package ru.melvilor.core.featureflag.remoteconfig

public abstract class RemoteConfigException(
    remoteConfig: RemoteConfig<*>,
    exception: Exception
): Exception(exception)
