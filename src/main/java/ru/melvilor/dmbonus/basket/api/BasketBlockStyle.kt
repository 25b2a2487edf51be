/*
 * Pairs a background color resource with a title color resource for each basket block look; BLUE
 * and PRIMARY_BLUE swap the same two colors.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.annotation.ColorRes
import ru.melvilor.dmbonus.zoo.R

enum class BasketBlockStyle(
    @ColorRes val blockBackgroundColor: Int,
    @ColorRes val titleColor: Int
) {
    BLUE(R.color.surface_secondary, R.color.primary),
    PRIMARY_BLUE(R.color.primary, R.color.surface_secondary),
    REGULAR(R.color.surface_secondary, R.color.base_dark),
    REGULAR_TRANSPARENT(R.color.colorTransparent, R.color.base_dark),
    ACCENT(R.color.extra30, R.color.base_light4)
}
