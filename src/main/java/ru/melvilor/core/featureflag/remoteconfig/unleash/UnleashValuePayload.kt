/*
 * Holds Unleash's enabled and independent states as the origin of a flag value.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import ru.melvilor.core.featureflag.FlagValue

internal data class UnleashValuePayload(
    val isEnabled: Boolean,
    val isIndependent: Boolean
) : FlagValue.ValueOrigin()
