/*
 * Pairs a flag value with the config that supplied it.
 */
package ru.melvilor.core.featureflag.remoteconfig

import ru.melvilor.core.featureflag.FlagValue

public data class RemoteConfigValue(
    val value: FlagValue,
    val remoteConfig: RemoteConfig<*>
)
