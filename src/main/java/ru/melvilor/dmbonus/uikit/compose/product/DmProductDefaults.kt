/*
 * Defines the immutable input for a DmProduct card. Only title and image are required; every other
 * field defaults to null or false, so callers pass only what they set.
 */
package ru.melvilor.dmbonus.uikit.compose.product

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults

object DmProductDefaults {
    const val COMPONENT_NAME = "DmProduct"
    /**
     * COMPONENT_NAME and VERSION are compile-time constants, readable without an instance.
     */
    const val VERSION = "1.2"

    @Stable
    data class State(
        val title: String,
        val image: ImageValue,
        val titleTextStyle: TextStyle? = null,
        val hasDivider: Boolean = false,
        val caption: String? = null,
        val note: String? = null,
        val normalPrice: String? = null,
        val discountPrice: String? = null,
        val buttonIcon: DmButtonIconDefaults.State? = null,
        val badge: DmBadgeDefaults.State? = null,
        val labels: List<DmLabelDefaults.State>? = null,
        val onClick: (() -> Unit)? = null,
    )
}
