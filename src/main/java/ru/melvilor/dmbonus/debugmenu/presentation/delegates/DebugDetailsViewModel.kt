/*
 * Holds flags grouped by feature flag group in a LinkedHashMap, so iteration follows the order in
 * which groups were inserted.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.delegates

import java.util.LinkedHashMap

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup

class DebugDetailsViewModel : BaseDelegate() {
    val groupedFlags: LinkedHashMap<FeatureFlagGroup, MutableList<FlagValue>> = linkedMapOf()
}
