/*
 * Immutable description of one filter variant: identity, label, selection and enabled state, with
 * an optional image and an optional click callback.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock

import ru.melvilor.dmbonus.uikit.ImageValue

data class DmFilterMultipleBlockData(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val isColorWheelImage: Boolean = true,
    val image: ImageValue? = null,
    val onClickVariant: (() -> Unit)? = null,
)
