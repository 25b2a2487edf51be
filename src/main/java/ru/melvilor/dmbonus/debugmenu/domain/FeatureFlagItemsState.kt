/*
 * Holds the repository for BuildFeatureFlagItemsLambda and the list it last built, for
 * FilterDetailsItemsLambda.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuConfig
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue

class FeatureFlagItemsState(internal val featureFlagsRepository: DebugMenuConfig) {
    /**
     * Null until the first build.
     */
    var flagItems: ArrayList<FlagValue>? = null
}
