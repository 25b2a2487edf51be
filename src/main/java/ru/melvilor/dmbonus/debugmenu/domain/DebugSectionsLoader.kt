/*
 * Builds the debug menu's setting sections on a background dispatcher and keeps the latest result,
 * which FilterSectionsLambda reads. The callbacks are handed to the builder unchanged.
 */
package ru.melvilor.dmbonus.debugmenu.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.debugmenu.model.DebugMenuSettingSection
import ru.melvilor.dmbonus.debugmenu.repository.DebugSettingsBuilder
import ru.melvilor.dmbonus.debugmenu.repository.DebugSettingsHolder

class DebugSectionsLoader(
    private val debugSettingsRepository: DebugSettingsHolder
) {

    /**
     * Stays null until the first loadSections call completes, and can be set only by this class.
     */
    var sections: List<DebugMenuSettingSection>? = null
        private set

    suspend fun loadSections(
        isDebugEnabled: Boolean,
        onToggleChanged: (key: String, checked: Boolean, hide: Boolean) -> Unit,
        reloadSettings: () -> Unit
    ): List<DebugMenuSettingSection> {
        // Dispatchers.Default keeps the building work off the caller's thread; the result is
        // stored before it is returned.
        sections = withContext(Dispatchers.Default) {
            DebugSettingsBuilder(
                holder = debugSettingsRepository,
                onToggleChanged = onToggleChanged,
                reloadSettings = reloadSettings,
                isDebugEnabled = isDebugEnabled
            ).build()
        }
        // Returns an empty list instead of null if no result was stored.
        return sections ?: listOf()
    }

}
