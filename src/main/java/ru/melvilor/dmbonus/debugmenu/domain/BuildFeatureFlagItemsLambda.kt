/*
 * Builds the debug menu's feature flag rows, one per flag, and caches them for later filtering.
 * For each flag it pairs the current state reported by the repository with the value held in the
 * debug config. It picks the row type from the type of the flag's default value. The finished list
 * is stored in the shared FeatureFlagItemsState, so this must run before FilterDetailsItemsLambda
 * can return anything but null.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.core.featureflag.FlagValue.DoubleValue
import ru.melvilor.core.featureflag.FlagValue.LongValue
import ru.melvilor.core.featureflag.FlagValue.StringValue
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue
import ru.melvilor.dmbonus.featureflags.DefaultFeatureFlags
import ru.melvilor.dmbonus.featureflags.FeatureFlag

class BuildFeatureFlagItemsLambda(
    private val source: FeatureFlagItemsState,
    private val includeAll: Boolean
) {

    operator fun invoke(): List<FlagValue> {
        val features = source.featureFlagsRepository
        // With includeAll the full default list is used; otherwise only the FeatureFlag list is
        // used.
        val flags = if (includeAll) DefaultFeatureFlags.defaultFlags else FeatureFlag.featureFlags

        val items = ArrayList<FlagValue>()
        flags.forEach {
            val config = features.debugConfig
            // The state may be null; then the debug value is null and both source names fall back
            // to empty strings.
            val default = features.feature.getFlagState(it)
            val debugValue = default?.value
            val defaultSource = default?.source?.name ?: ""
            val valueSource = default?.value?.source?.name ?: ""
            // For example, source names "A" and "B" give "A:B"; a missing state gives ":".
            val allSources = "$defaultSource:$valueSource"
            items.add(
                when (it.defaultValue) {
                    is BooleanValue -> {
                        // The safe cast gives null when the stored value is not of the default's
                        // type, so a mismatched value shows as absent.
                        FlagValue.ToggleValue(
                            it,
                            (debugValue as? BooleanValue)?.value,
                            config.getBoolean(it.key),
                            allSources
                        )
                    }
                    is StringValue -> {
                        FlagValue.TextValue(
                            it,
                            (debugValue as? StringValue)?.value,
                            config.getString(it.key),
                            allSources
                        )
                    }
                    is LongValue -> {
                        FlagValue.NumberValue(
                            it,
                            (debugValue as? LongValue)?.value,
                            config.getLong(it.key),
                            allSources
                        )
                    }
                    is DoubleValue -> {
                        // Long and Double flags both become NumberValue rows and differ only in
                        // the config getter used.
                        FlagValue.NumberValue(
                            it,
                            (debugValue as? DoubleValue)?.value,
                            config.getDouble(it.key),
                            allSources
                        )
                    }
                }
            )
        }

        // Replaces any earlier list, so later filtering works on the latest build.
        source.flagItems = items

        return items
    }

}
