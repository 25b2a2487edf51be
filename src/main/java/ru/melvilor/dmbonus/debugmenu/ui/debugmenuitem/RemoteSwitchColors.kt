/*
 * Supplies Material switch colours that vary with a remote flag. Enabled thumbs take a fixed
 * colour chosen by remote. An unchecked remote thumb reuses the remote colour with reduced alpha,
 * and an unchecked non-remote thumb uses another fixed colour. Disabled states and every track are
 * derived from the theme's surface and onSurface colours. Each method wraps its result in
 * rememberUpdatedState, so the State reflects the latest arguments on recomposition.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem

import androidx.compose.material.SwitchColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

internal class RemoteSwitchColors(private val remote: Boolean) : SwitchColors {
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        val targetValue = if (enabled) {
            if (checked) Color(android.graphics.Color.parseColor(if (!remote) "#2F84E3" else "#FF8716")) else if (remote) {
                val remoteColor = Color(android.graphics.Color.parseColor("#FF8716"))
                val contentColor = LocalContentColor.current
                // Medium emphasis: higher alpha when the content color contrasts with the theme
                val highContrast = if (MaterialTheme.colors.isLight) contentColor.luminance() > 0.5f else contentColor.luminance() < 0.5f
                // Example: a light theme with content luminance 0.8 counts as high contrast and
                // gives alpha 0.74, while luminance 0.3 gives 0.6.
                remoteColor.copy(alpha = if (highContrast) 0.74f else 0.6f)
            } else Color(android.graphics.Color.parseColor("#cccccc"))
        } else {
            // The copy binds only to the else operand, so a disabled checked thumb is opaque
            // surface and a disabled unchecked thumb is surface at 0.38 alpha.
            if (checked) MaterialTheme.colors.surface else MaterialTheme.colors.surface
                .copy(alpha = 0.38f)
        }
        return rememberUpdatedState(targetValue)
    }

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        // An enabled track is onSurface at 0.38 alpha whether or not it is checked.
        val targetValue = if (enabled) {
            MaterialTheme.colors.onSurface
                .copy(alpha = 0.38f)
        } else {
            // As with the thumb, the alpha applies only when unchecked, so a disabled checked
            // track is fully opaque onSurface.
            if (checked) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface
                .copy(alpha = 0.38f)
        }
        return rememberUpdatedState(targetValue)
    }
}
