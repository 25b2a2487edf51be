package ru.melvilor.dmbonus.debugmenu.presentation.delegates

import kotlinx.coroutines.CoroutineScope

import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue
import ru.melvilor.dmbonus.featureflags.FeatureFlagGroup

/**
 * Regroups the flags by their feature flag group. Flags that were put into a group
 * are removed from [flags], so each flag ends up in one group only.
 */
internal class DetailsGroupingLambda(
    private val viewModel: DebugDetailsViewModel,
    private val flags: MutableList<FlagValue>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The map is cleared first, so a second run rebuilds it. Groups are added in
        // FeatureFlagGroup entry order.
        viewModel.groupedFlags.clear()
        FeatureFlagGroup.entries.forEach { group ->
            val list = flags.filterTo(ArrayList()) { it.featureFlag.group == group }
            if (list.isNotEmpty()) flags.removeAll(list)
            // Every group gets an entry, even when its list is empty. Flags that match no group
            // stay in [flags].
            viewModel.groupedFlags[group] = list
        }
    }
}
