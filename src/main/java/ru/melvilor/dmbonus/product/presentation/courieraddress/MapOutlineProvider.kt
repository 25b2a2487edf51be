package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Rounds the corners of the courier address map (with clipToOutline set on the view).
 */
class MapOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, DimensionUtils.dpToPx(16f).toFloat())
    }
}
