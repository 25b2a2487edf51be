package ru.melvilor.dmbonus.debugmenu.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.debugmenu.model.DebugMenuSettingSection
import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel.SettingsCallbacks.LoadSettingsRef
import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuViewModel.SettingsCallbacks.SettingsToggleRef
import ru.melvilor.dmbonus.debugmenu.repository.DebugMenuSettingsBuilder
import ru.melvilor.dmbonus.debugmenu.repository.DebugSettingsHolder

class DebugSectionsLoader(
    private val debugSettingsRepository: DebugSettingsHolder
) {

    var sections: List<DebugMenuSettingSection>? = null
        private set

    suspend fun loadSections(
        isDebugEnabled: Boolean,
        onToggleChanged: SettingsToggleRef,
        reloadSettings: LoadSettingsRef
    ): List<DebugMenuSettingSection> {
        // The sections are built on the Default dispatcher and cached in sections for
        // FilterSectionsLambda to read.
        sections = withContext(Dispatchers.Default) {
            DebugMenuSettingsBuilder(
                repository = debugSettingsRepository,
                onToggleChanged = onToggleChanged,
                reloadSettings = reloadSettings,
                isDebugEnabled = isDebugEnabled
            ).invoke()
        }
        // Callers always get a list, never null, even though sections is nullable.
        return sections ?: listOf()
    }

}
