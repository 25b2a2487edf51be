package ru.melvilor.dmbonus.featureflags

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Reads the JSON value of the flag [name] through [serializer]; null when the flag has no string value or it does not parse. */
class FeatureFlagGetter<T>(
    private val featureFlags: FeatureFlags,
    private val name: FeatureFlag,
    private val serializer: KSerializer<T>
) : () -> T? {

    override fun invoke(): T? = featureFlags.getStringValue(name)?.let {
        runCatching { Json { ignoreUnknownKeys = true }.decodeFromString(serializer, it) }.getOrNull()
    }
}
