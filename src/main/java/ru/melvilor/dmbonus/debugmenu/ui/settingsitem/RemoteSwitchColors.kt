/*
 * Supplies the thumb and track colors for a Material switch, choosing each color from the enabled
 * and checked flags. Each result is wrapped with rememberUpdatedState, so the switch reads the
 * latest value on recomposition. Checked thumbs use fixed hex colors, unchecked thumbs take the
 * theme surface color, and the track is derived from the theme onSurface color.
 */
package ru.melvilor.dmbonus.debugmenu.ui.settingsitem

import android.graphics.Color as AndroidColor
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class RemoteSwitchColors: SwitchColors {
    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        // A checked thumb ignores the theme and uses one fixed color when enabled and another when
        // disabled; an unchecked thumb uses surface, at ContentAlpha.disabled when disabled.
        val targetValue = when {
            checked -> {
                if (enabled) {
                    Color(AndroidColor.parseColor("#2F84E3"))
                } else {
                    Color(AndroidColor.parseColor("#cccccc"))
                }
            }
            else -> {
                if (enabled) {
                    MaterialTheme.colors.surface
                } else {
                    MaterialTheme.colors.surface
                        .copy(alpha = ContentAlpha.disabled)
                }
            }
        }
        return rememberUpdatedState(targetValue)
    }

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        // A checked track is onSurface at disabled alpha whatever the enabled flag is; only an
        // unchecked, enabled track shows full onSurface.
        val targetValue = when {
            checked -> {
                MaterialTheme.colors.onSurface
                    .copy(alpha = ContentAlpha.disabled)
            }
            else -> {
                if (enabled) {
                    MaterialTheme.colors.onSurface
                } else {
                    MaterialTheme.colors.onSurface
                        .copy(alpha = ContentAlpha.disabled)
                }
            }
        }
        return rememberUpdatedState(targetValue)
    }
}
