package ru.melvilor.dmbonus.domain.additionalparams

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.utils.SynchronizedLazy

/**
 * Stores isEnabled state of controlled [FeatureFlag] in [SynchronizedLazy],
 * updates this value by [refresh].
 */
class CachedFlagGate(

    /**
     * [FeatureAdditionalParams] which created this [CachedFlagGate]
     */
    private val owner: FeatureAdditionalParams,

    /**
     * Controlled feature flag
     */
    private val flag: FeatureFlag

) : FeatureAdditionalParams.AdditionalParamsGate {

    /**
     * One later-inited non-expiring state of feature is stored
     * Value changes when [refresh] is called.
     */
    override var isEnabled: Boolean by SynchronizedLazy { owner.feature.isEnabled(flag) }

    override fun matchesFlag(flag: FeatureFlag): Boolean =
        /* This gate sees only one flag - constructor parameter */
        this.flag == flag

    /**
     * Until this is called, isEnabled keeps the first value read on access; refresh reads the flag
     * again and overwrites the cached value.
     */
    override fun refresh() {
        val newValue: Boolean = owner.feature.isEnabled(flag)
        isEnabled = newValue
    }
}
