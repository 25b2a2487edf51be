/*
 * Holds the DmStore component's name and version constants, plus the type for its metro stations.
 */
package ru.melvilor.dmbonus.uikit.compose.store

import androidx.compose.ui.graphics.Color

public object DmStoreDefaults {
    public const val COMPONENT_NAME: String = "DmStore"

    public const val VERSION: String = "2.1"

    /**
     * Pairs a station name with its list of dot colors.
     */
    public data class Metro(val name: String, val dotColors: List<Color>)
}
