/*
 * Groups the colors and text styles a notification draws with: background, arrow tint, and styles
 * for its title, caption and link.
 */
package ru.melvilor.dmbonus.uikit.compose.notification

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal data class DmNotificationFill(
    val backgroundColor: Color,
    val arrowColor: Color,
    val titleTextStyle: TextStyle,
    val captionTextStyle: TextStyle,
    val linkTextStyle: TextStyle,
)
