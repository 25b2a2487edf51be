/*
 * Resolves a ColorValue to a Compose Color; the resource case needs composition, so the whole
 * function is composable.
 */
package ru.melvilor.dmbonus.uikit.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ru.melvilor.dmbonus.uikit.base.ColorValue

@Composable
fun ColorValue.getColor(): Color {
    return when (this) {
        is ColorValue.Compose -> value
        is ColorValue.Color -> Color(value)
        is ColorValue.Res -> colorResource(value)
    }
}
