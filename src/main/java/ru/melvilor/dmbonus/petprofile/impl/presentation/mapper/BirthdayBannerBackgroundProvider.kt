/*
 * Builds the layout modifier for the birthday banner background: full width, height wrapping its
 * content, a preset padding and the light base colour as background.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.backgroundRes
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.paddings
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class BirthdayBannerBackgroundProvider : () -> Any {
    /**
     * The return type is inferred as Modifier, but callers see the value only as Any.
     */
    override fun invoke() = Modifier()
        .width(ViewDimension.MatchParent)
        .height(ViewDimension.WrapContent)
        .paddings(DpRectPresets.presetRect059)
        .backgroundRes(R.color.base_light4)
}
