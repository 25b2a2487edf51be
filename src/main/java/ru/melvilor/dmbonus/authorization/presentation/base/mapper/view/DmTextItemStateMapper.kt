/*
 * Builds text item states in two styles, base and secondary, each carrying the caller's spanned
 * text, gravity and margins.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.mapper.view

import android.text.SpannedString
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class DmTextItemStateMapper() {

    /**
     * Unlike the secondary variant, base text leaves maxLines to the State default and has no
     * default for margins, so the caller must always supply them.
     */
    fun createBaseTextState(
        text: SpannedString,
        gravity: Int,
        margins: DpRect,
    ) = DmTextItem.State(
        textStyle = TextStyleValue.Res(R.style.Regular_70_BaseNormal),
        gravity = gravity,
        margins = margins,
        spannedText = text,
    )

    /**
     * Secondary text passes maxLines as null and uses presetRect001 margins when none are given.
     */
    fun createSecondaryTextState(
        text: SpannedString,
        gravity: Int,
        margins: DpRect = DpRectPresets.presetRect001,
    ) = DmTextItem.State(
        textStyle = TextStyleValue.Res(R.style.Regular_70_Secondary),
        maxLines = null,
        gravity = gravity,
        margins = margins,
        spannedText = text,
    )

}
