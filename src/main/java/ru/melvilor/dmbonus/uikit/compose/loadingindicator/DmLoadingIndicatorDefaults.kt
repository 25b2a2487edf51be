/*
 * Holds the Size and Fill choices, and the State holder that DmLoadingIndicator reads, plus
 * constants for the component's name and version.
 */
package ru.melvilor.dmbonus.uikit.compose.loadingindicator

/**
 * Loading indicator
 *
 * @version 1.2
 */
object DmLoadingIndicatorDefaults {

    const val COMPONENT_NAME: String = "DmLoadingIndicator"

    const val VERSION: String = "1.2"

    enum class Size {

        Small,

        Large,
    }

    /**
     * getFill maps Primary to the icon primary color and Special to the surface primary color.
     */
    enum class Fill {

        Primary,
        Special,
    }

    /**
     * @param isEnabled View switch
     */
    data class State(
        val size: Size,
        val fill: Fill,
        val isEnabled: Boolean = true,
    )
}
