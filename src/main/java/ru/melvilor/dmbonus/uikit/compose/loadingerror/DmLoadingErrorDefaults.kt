/*
 * Holds the loading-error component's name and version string constants.
 */
package ru.melvilor.dmbonus.uikit.compose.loadingerror

object DmLoadingErrorDefaults {

    const val COMPONENT_NAME = "DmLoadingError"

    const val VERSION = "2.0"
}
