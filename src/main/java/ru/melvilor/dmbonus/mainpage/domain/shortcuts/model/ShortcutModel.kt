/*
 * Data for one shortcut, with text, link, icon and colours all held as strings, plus an optional
 * SettingsModel that may be null.
 */
package ru.melvilor.dmbonus.mainpage.domain.shortcuts.model

data class ShortcutModel(
    val text: String,
    val url: String,
    val icon: String,
    val textColor: String,
    val backgroundColor: String,
    val favoriteCategories: SettingsModel?
) {
    data class SettingsModel(
        val alternativeText: String,
        val badgeCount: Int,
        val isEnabled: Boolean
    )
}
