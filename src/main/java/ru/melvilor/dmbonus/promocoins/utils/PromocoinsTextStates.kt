/*
 * Extension builders that wrap a plain or spannable string in a DmTextItem.State with a fixed text
 * style and margin preset. The two regular builders share presetRect059, and the bold builder uses
 * presetRect055.
 */
package ru.melvilor.dmbonus.promocoins.utils

import android.text.SpannableString
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/* Regular_100_BaseDark */
fun String.regularTextState() = DmTextItem.State(
    text = this,
    textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
    margins = DpRectPresets.presetRect059
)

/* Regular_100_BaseDark */
fun SpannableString.spannableTextState(): DmTextItem.State {
    // The spannable is passed through spannedText instead of text.
    return DmTextItem.State(
        textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
        margins = DpRectPresets.presetRect059,
        spannedText = this
    )
}

/* Bold_135B_BaseDark */
fun String.boldTextState(): DmTextItem.State {
    //bold_135b_basedark
    return DmTextItem.State(
        text = this,
        textStyle = TextStyleValue.Res(R.style.Bold_135B_BaseDark),
        margins = DpRectPresets.presetRect055
    )
}
