/*
 * Groups the dimensions of one notification size: minimum height, outer and text paddings, and the
 * leading icon, trailing icon and arrow sizes.
 */
package ru.melvilor.dmbonus.uikit.compose.notification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class DmNotificationSize(
    val minHeight: Dp,
    val paddings: PaddingValues,
    val textPaddings: PaddingValues,
    val leadingIconSize: Dp,
    val trailingIconSize: Dp,
    val arrowSize: Dp,
)
