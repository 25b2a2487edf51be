/*
 * Gives a view a rounded shadow outline at the given alpha: top at a third of the margin, bottom a
 * full margin below the view, corner radius twice the margin; e.g. margin 12 on a 100px-tall view
 * gives top 4, bottom 112, radius 24.
 */
package ru.melvilor.dmbonus.catalog.ui.onboarding

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class ShadowProvider(
    private val margin: Int,
    private val alpha: Float = 0.4f
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.alpha = alpha
        val top  = margin / 3
        val bottom = view.height + margin
        outline.setRoundRect(
            0,
            top,
            view.width,
            bottom,
            (margin * 2).toFloat()
        )
    }

}
