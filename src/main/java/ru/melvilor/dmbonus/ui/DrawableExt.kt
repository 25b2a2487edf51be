/*
 * Sets a ripple drawable's color as a single-entry color state list keyed on the enabled state.
 */
package ru.melvilor.dmbonus.ui

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt

fun RippleDrawable.setRippleColor(@ColorInt color: Int) {
    setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(color)))
}
