/*
 * Holds the ads label's version, its component name and the state that DmAdsLabel reads.
 */
package ru.melvilor.dmbonus.uikit.compose.adslabel

object DmAdsLabelDefaults {

    const val VERSION = "2.0"
    const val COMPONENT_NAME = "DmAdsLabel"

    data class State(
        val value: String,
        val onClick: (() -> Unit)? = null
    )

}
