package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem

import androidx.compose.material.SwitchColors
import androidx.compose.material.a1
import androidx.compose.material.f1
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.i4
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Thumb colour depends on remote: orange when set, blue otherwise. The track ignores remote.
 */
internal class RemoteSwitchColors(private val remote: Boolean) : SwitchColors {
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        val targetValue = if (enabled) {
            // Enabled and checked: solid orange for remote, blue otherwise. Unchecked: faded
            // orange for remote, plain grey otherwise.
            if (checked) Color(android.graphics.Color.parseColor(if (!remote) "#2F84E3" else "#FF8716")) else if (remote) {
                val remoteColor = Color(android.graphics.Color.parseColor("#FF8716"))
                val contentColor = f1.a.current
                // Medium emphasis: higher alpha when the content color contrasts with the theme
                val highContrast = if (a1.a.current.k()) contentColor.luminance() > 0.5f else contentColor.luminance() < 0.5f
                remoteColor.copy(alpha = if (highContrast) 0.74f else 0.6f)
            } else Color(android.graphics.Color.parseColor("#cccccc"))
        } else {
            // Disabled thumb keeps full colour when checked and drops to 38% alpha when unchecked.
            if (checked) a1.a.current.j() else a1.a.current.j()
                .copy(alpha = 0.38f)
        }
        return i4.i(targetValue)
    }

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        // An enabled track is always 38% alpha whatever checked is. A disabled track is full only
        // when checked.
        val targetValue = if (enabled) {
            a1.a.current.e()
                .copy(alpha = 0.38f)
        } else {
            if (checked) a1.a.current.e() else a1.a.current.e()
                .copy(alpha = 0.38f)
        }
        return i4.i(targetValue)
    }
}
