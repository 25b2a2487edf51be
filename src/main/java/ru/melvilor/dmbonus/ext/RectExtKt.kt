package ru.melvilor.dmbonus.ext

import android.graphics.Rect
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Overwrites all four sides, converting each dp value to pixels.
 */
fun Rect.applyDpRect(dpRect: DpRect) {
    left = dpRect.left.value.dpToPx()
    top = dpRect.top.value.dpToPx()
    right = dpRect.right.value.dpToPx()
    bottom = dpRect.bottom.value.dpToPx()
}

/** [applyDpRect] under the name item decorations call it by. */
fun Rect.applyOffsets(offsets: DpRect) = applyDpRect(offsets)
