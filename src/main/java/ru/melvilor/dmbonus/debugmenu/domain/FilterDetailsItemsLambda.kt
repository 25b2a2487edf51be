/*
 * Filters the cached feature flag rows by a free-text query, matching it against each flag's name,
 * comment and key.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.model.FlagValue

class FilterDetailsItemsLambda(
    private val query: String,
    private val source: FeatureFlagItemsState
) {

    operator fun invoke(): List<FlagValue>? {
        if(query.isNotEmpty()) {
            // Spaces in the query match any run of characters
            val pattern = "\\.*${query.lowercase().split(" ").joinToString(".*") { Regex.escape(it) }}\\.*".toRegex()

            // Gives null when no list has been built yet.
            val items = source.flagItems ?: return null
            val filtered = mutableListOf<FlagValue>()
            items.forEach { item ->
                val details = "${item.featureFlag.name} ${item.featureFlag.comment} ${item.featureFlag.key} ".lowercase()
                if (details.contains(pattern)) {
                    filtered.add(item)
                }
            }

            return filtered
        } else {
            // An empty query returns the cached list itself, which is null before the first build.
            return source.flagItems
        }
    }

}
