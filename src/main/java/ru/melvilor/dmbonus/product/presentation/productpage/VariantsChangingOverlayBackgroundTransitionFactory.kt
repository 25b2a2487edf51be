/*
 * Builds a new two-layer TransitionDrawable on each call, for an overlay that fades from
 * transparent to translucent white.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable

internal object VariantsChangingOverlayBackgroundTransitionFactory : () -> TransitionDrawable {

    override fun invoke(): TransitionDrawable = TransitionDrawable(arrayOf(
        ColorDrawable(Color.TRANSPARENT),
        ColorDrawable(
        Color.argb(
            153,
            255,
            255,
            255
        ))
    ))
}
