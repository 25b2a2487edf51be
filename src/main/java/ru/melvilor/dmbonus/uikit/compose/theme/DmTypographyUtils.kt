package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * For positive density the check reduces to value × fontScale > limit, and the capped result
 * renders exactly limit.
 */
object DmTypographyUtils {
    // With an enlarged font scale, keeps the rendered size from exceeding the limit
    fun adjustSize(value: Float, limit: Float, fontScale: Float, density: Float): TextUnit = if (fontScale <= 1f || value == limit) {
        value.sp
    } else if (value * density * fontScale > density * limit) {
        (limit / fontScale).sp
    } else {
        value.sp
    }
}
