/*
 * Narrows the view model's current unleash flags to the entries whose name, comment and key,
 * joined into one label, match a free-text query, and keeps each entry's value.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.core.featureflag.FlagValue

internal class FeatureFlagFilter(
    val query: String,
    val viewModel: SigmaDetailsViewModel
) : suspend (CoroutineScope) -> Map<FeatureFlag, FlagValue>? {

    override suspend fun invoke(scope: CoroutineScope): Map<FeatureFlag, FlagValue>? {
        // Spaces in the query match any run of characters; matching is done on lowercased text
        val regexQuery = "\\.*${query.lowercase(Locale.ROOT).split(" ").joinToString(".*") { Regex.escape(it) }}\\.*".toRegex()
        val filterFlags = viewModel.unleashFlags.value?.keys?.filter {
            val label = StringBuilder()
            label.append(it.name).append(" ")
            label.append(it.comment).append(" ")
            label.append(it.key).append(" ")
            val finalLabel = label.toString()
            // Each word of the query must appear in order in the lowercased label, possibly with
            // other text between. For example, "dark mode" matches "dark theme mode" but not "mode
            // dark", and an empty query matches every flag.
            regexQuery.containsMatchIn(finalLabel.lowercase(Locale.ROOT))
        }
        // Returns null when no flags are loaded; otherwise it returns the entries whose keys
        // passed the filter.
        return viewModel.unleashFlags.value?.filterKeys { filterFlags?.contains(it) == true }
    }
}
