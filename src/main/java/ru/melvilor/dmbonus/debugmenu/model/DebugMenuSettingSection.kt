/*
 * Groups debug settings item states under a section title.
 */
package ru.melvilor.dmbonus.debugmenu.model

import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState

data class DebugMenuSettingSection(
    val title: String,
    val items: List<DebugSettingsItemState>
)
