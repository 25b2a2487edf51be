/*
 * Holds a feature flag together with its remote value, its local value and a remote config name,
 * in one subclass for each value kind: boolean, string or number. Because the class is sealed, a
 * `when` over it can cover all three kinds without an else branch.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model

import ru.melvilor.dmbonus.featureflags.FeatureFlag

sealed class FlagValue(open val featureFlag: FeatureFlag) {

    data class ToggleValue(
        override val featureFlag: FeatureFlag,
        val remoteValue: Boolean?,
        val localValue: Boolean?,
        val remoteConfigName: String
    ) : FlagValue(featureFlag) {
        /**
         * Overridden so the printed prefix is the short kind name, "Toggle(" rather than the
         * data-class default "ToggleValue(". The same pattern is used for Text and Number.
         */
        override fun toString(): String =
            "Toggle(featureFlag=$featureFlag, remoteValue=$remoteValue, localValue=$localValue, remoteConfigName=$remoteConfigName)"
    }

    data class TextValue(
        override val featureFlag: FeatureFlag,
        val remoteValue: String?,
        val localValue: String?,
        val remoteConfigName: String
    ) : FlagValue(featureFlag) {
        override fun toString(): String =
            "Text(featureFlag=$featureFlag, remoteValue=$remoteValue, localValue=$localValue, remoteConfigName=$remoteConfigName)"
    }

    data class NumberValue(
        override val featureFlag: FeatureFlag,
        val remoteValue: Number?,
        val localValue: Number?,
        val remoteConfigName: String
    ) : FlagValue(featureFlag) {
        override fun toString(): String =
            "Number(featureFlag=$featureFlag, remoteValue=$remoteValue, localValue=$localValue, remoteConfigName=$remoteConfigName)"
    }
}
