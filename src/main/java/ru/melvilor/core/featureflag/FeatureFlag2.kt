/*
 * Abstract flag base: key, name, optional comment, default false value, cache-keeping switch.
 */
package ru.melvilor.core.featureflag

abstract class FeatureFlag2(
    val key: String,
    val name: String,
    val comment: String? = null,
    val defaultValue: FlagValue = FlagValue.BooleanValue(false),
    val isKeepCacheValue: Boolean = false,
)
