package ru.melvilor.dmbonus.authorization.presentation.base.mapper.view

import android.text.SpannedString
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class DmTextItemStateMapper() {

    /**
     * Only this base style sets linksClickable; the secondary style leaves it at the State
     * default.
     */
    fun createBaseTextState(
        spanned: SpannedString,
        textColor: Int,
        padding: DpRect,
    ) = DmTextItem.State(
        textRes = R.style.Regular_70_BaseNormal,
        textColor = textColor,
        padding = padding,
        textSpanned = spanned,
        linksClickable = true,
    )

    /**
     * Secondary text passes maxLines as null and uses presetRect001 padding when none is given.
     */
    fun createSecondaryTextState(
        spanned: SpannedString,
        textColor: Int,
        padding: DpRect = DpRectPresets.presetRect001,
    ) = DmTextItem.State(
        textRes = R.style.Regular_70_Secondary,
        maxLines = null,
        textColor = textColor,
        padding = padding,
        textSpanned = spanned,
    )

}
