/*
 * Turns an optional image color filter into a Compose ColorFilter, and uses one shared grayscale
 * filter whenever the image is disabled.
 */
package ru.melvilor.dmbonus.uikit.compose.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import ru.melvilor.dmbonus.uikit.base.ImageColorFilter
import ru.melvilor.dmbonus.uikit.compose.common.DmImageColorFilter

fun ImageColorFilter?.getColorFilter(
    isEnabled: Boolean = true,
    tintColor: Color? = null
) = when {
    isEnabled -> when {
        this is DmImageColorFilter.None -> null
        this is DmImageColorFilter.Value -> ColorFilter.tint(color)
        // Reached for null or any other filter kind, where the caller's tint applies only if one
        // is given.
        tintColor != null -> ColorFilter.tint(tintColor)
        else -> null
    }
    else -> disabledColorFilter
}

val disabledColorFilter: ColorFilter = ColorFilter.colorMatrix(
    ColorMatrix().apply {
        setToSaturation(0f)
    }
)
