/*
 * Defines three fixed banner looks. Each one ties a background drawable, a title string, a
 * subtitle string and a color together. Code picks a constant and reads all four resource IDs from
 * it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.zoo.R

/**
 * The annotations let lint check that each argument is a resource ID of the right kind; the values
 * are plain Int IDs.
 */
enum class CharityBanner(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subTitleRes: Int,
    @ColorRes val colorRes: Int
) {
    /**
     * The resource suffixes 1, 2 and 3 follow declaration order, so each suffix equals ordinal
     * plus one.
     */
    FIRST(
        imageRes = R.drawable.ic_art_zoo_charity_banner_bgr_1,
        titleRes = R.string.zoo_charity_banner_title_first,
        subTitleRes = R.string.zoo_charity_banner_subtitle_first,
        colorRes = R.color.zoo_charity_banner_1
    ),
    SECOND(
        imageRes = R.drawable.ic_art_zoo_charity_banner_bgr_2,
        titleRes = R.string.zoo_charity_banner_title_second,
        subTitleRes = R.string.zoo_charity_banner_subtitle_second,
        colorRes = R.color.zoo_charity_banner_2
    ),
    THIRD(
        imageRes = R.drawable.ic_art_zoo_charity_banner_bgr_3,
        titleRes = R.string.zoo_charity_banner_title_third,
        subTitleRes = R.string.zoo_charity_banner_subtitle_third,
        colorRes = R.color.zoo_charity_banner_3
    )
}
