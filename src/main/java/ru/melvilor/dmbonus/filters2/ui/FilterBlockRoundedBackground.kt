/*
 * Gives filter blocks one background colour, base_light4, as either a rounded drawable or a flat
 * fill. Implementers supply gradientDrawable, which createGradientDrawable can build.
 * setupFilterBlockBackground then chooses between that drawable and the plain colour.
 */
package ru.melvilor.dmbonus.filters2.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

interface FilterBlockRoundedBackground {

    val gradientDrawable: GradientDrawable

    fun createGradientDrawable(context: Context): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = DEFAULT_CORNER_RADIUS
            setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.base_light4)))
        }
    }

    fun View.setupFilterBlockBackground(isNeedRoundedBackground: Boolean) {
        if (isNeedRoundedBackground) {
            background = gradientDrawable
        } else {
            setBackgroundColor(getColorCompat(R.color.base_light4))
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is first loaded, and used as the
         * corner radius of every drawable built by createGradientDrawable.
         */
        val DEFAULT_CORNER_RADIUS = DimensionUtils.dpToPx(16.dp).toFloat()
    }
}
