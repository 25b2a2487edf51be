/*
 * Defines the tabs' version and name constants and an Item holding a title and an optional Int
 * badge.
 */
package ru.melvilor.dmbonus.uikit.compose.tabs

object DmTabsDefaults {
    const val VERSION = "2.0"
    const val COMPONENT_NAME = "DmTabs"

    data class Item(
        val title: String,
        val badge: Int? = null,
    )
}
