/*
 * Two ImageColorFilter variants: the None object, which carries nothing, and Value, which carries
 * one Color.
 */
package ru.melvilor.dmbonus.uikit.compose.common

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.base.ImageColorFilter

interface DmImageColorFilter : ImageColorFilter {

    data object None : DmImageColorFilter

    data class Value(val color: Color) : DmImageColorFilter
}
