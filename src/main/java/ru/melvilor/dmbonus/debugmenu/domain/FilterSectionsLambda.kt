/*
 * Filters the loaded setting sections by a free-text query, keeping only items whose titles match.
 * Sections are rebuilt with just the matching items.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import ru.melvilor.dmbonus.debugmenu.model.DebugMenuSettingSection
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState

class FilterSectionsLambda(
    private val query: String,
    private val source: DebugSectionsLoader
) {

    operator fun invoke(): List<DebugMenuSettingSection>? {
        if(query.isNotEmpty()) {
            // Spaces in the query match any run of characters
            val pattern = "\\.*${query.lowercase().split(" ").joinToString(".*") { Regex.escape(it) }}\\.*".toRegex()

            val filtered = mutableListOf<DebugMenuSettingSection>()
            // If sections were never loaded, the loop is skipped and an empty list is returned,
            // not null.
            source.sections?.forEach { section ->
                val toAdd = mutableListOf<DebugSettingsItemState>()
                section.items.forEach {
                    // Only item titles are matched, so a section's own title never makes its items
                    // match.
                    if (it.title.lowercase().contains(pattern)) {
                        toAdd.add(it)
                    }
                }

                // Sections with no matching items are dropped. Kept sections keep their title and
                // their original item order.
                if (toAdd.isNotEmpty()) {
                    filtered.add(
                        DebugMenuSettingSection(
                            title = section.title,
                            items = toAdd
                        )
                    )
                }
            }
            return filtered
        } else {
            // An empty query returns the loader's sections unchanged, or null if they have not
            // been loaded yet.
            return source.sections
        }
    }

}
