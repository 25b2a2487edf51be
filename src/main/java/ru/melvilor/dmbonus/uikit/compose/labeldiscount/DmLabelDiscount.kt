/*
 * Draws a discount label from an integer value and two enums. DmLabelDiscount turns the Fill enum
 * into colors and a border through getFill, and the Size enum into three text styles through
 * getTextStyles, then hands both to DmLabelDiscountContent. That composable paints the background
 * and border through rounded and shows the text built by getLabelDiscount. In that text the MINUS
 * and PERCENT glyphs use a smaller style with a computed baseline shift, while the number keeps
 * the larger style.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Fill.Focus
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Fill.FocusOutlined
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Fill.Nice
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Fill.NiceOutlined
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.MINUS
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.PERCENT
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Size.Medium
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults.Size.Small
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.getCalculateCenteredBaselineShift
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Компонент для вывода скидки
 *
 * @param modifier модификатор [Modifier]
 * @param value значение скидки
 * @param size размер [Size]
 * @param fill тип заливки [Fill]
 *
 * Usage:
 * ```
 * DmLabelDiscount(
 *      value = model.discount,
 *      size = Size.Small,
 *      fill = Fill.Focus,
 * )
 * ```
 */
@Composable
fun DmLabelDiscount(
    modifier: Modifier = Modifier,
    value: Int,
    size: Size,
    fill: Fill
) {
    // Both lookups run on every recomposition; only getTextStyles caches its result, keyed on
    // typography and size.
    DmLabelDiscountContent(
        modifier = modifier,
        value = value,
        fill = getFill(fill),
        styles = getTextStyles(size)
    )
}

@Composable
private fun DmLabelDiscountContent(
    modifier: Modifier,
    value: Int,
    fill: DmLabelDiscountFill,
    styles: DmLabelDiscountTextStyles
) {
    // rounded comes before padding in the modifier chain, so the 4.dp horizontal inset lies inside
    // the area rounded paints, not outside the background. The 999.dp corner radius is far larger
    // than the label's height. textAlign and lineHeight are set here because the span styles built
    // by getLabelDiscount cannot carry paragraph attributes.
    Text(
        modifier = modifier
            .rounded(
                cornerRadius = 999.dp,
                backgroundColor = fill.backgroundColor,
                borderColor = fill.borderColor,
                borderWidth = fill.borderWidth,
                clipToOutline = true
            )
            .padding(
                horizontal = 4.dp
            ),
        color = fill.textColor,
        text = getLabelDiscount(value, styles),
        textAlign = TextAlign.Center,
        style = TextStyle(
            lineHeight = TextUnit.Unspecified
        )
    )
}

/**
 * Joins three spans in a fixed order: MINUS, the number, then PERCENT, so value 14 gives the minus
 * glyph, "14" and "%". toSpanStyle keeps font, size and baselineShift but drops paragraph settings
 * such as lineHeight. A negative value brings its own hyphen from toString after the leading
 * MINUS, and 0 puts a zero between the two signs.
 */
private fun getLabelDiscount(
    value: Int,
    textStyles: DmLabelDiscountTextStyles
) = buildAnnotatedString {
    withStyle(textStyles.minusTextStyle.toSpanStyle()) {
        append(MINUS)
    }
    withStyle(textStyles.valueTextStyle.toSpanStyle()) {
        append(value.toString())
    }
    withStyle(textStyles.percentTextStyle.toSpanStyle()) {
        append(PERCENT)
    }
}

/**
 * Shows all eight Size and Fill combinations with the value 14. Each Spacer has no size of its
 * own, so its 4.dp vertical padding leaves an 8.dp gap.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        Column {
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Medium,
                fill = Focus
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Medium,
                fill = FocusOutlined
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Medium,
                fill = Nice
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Medium,
                fill = NiceOutlined
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Small,
                fill = Focus
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Small,
                fill = FocusOutlined
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Small,
                fill = Nice
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmLabelDiscount(
                modifier = Modifier,
                value = 14,
                size = Small,
                fill = NiceOutlined
            )
        }
    }
}

/**
 * Filled variants pass Color.Unspecified as the border color with a 1.dp width, and outlined
 * variants use border.inversed at 2.dp. Every case uses text.inversed for the text, so only the
 * background and border differ. The when has no else branch, so a new Fill constant will not
 * compile until it is handled here.
 */
@Composable
private fun getFill(fill: Fill) =
    when (fill) {
        Focus -> DmLabelDiscountFill(
            textColor = DmTheme.color.text.inversed,
            backgroundColor = DmTheme.color.focus.normal,
            borderColor = Color.Unspecified,
            borderWidth = 1.dp
        )
        Nice -> DmLabelDiscountFill(
            textColor = DmTheme.color.text.inversed,
            backgroundColor = DmTheme.color.nice.normal,
            borderColor = Color.Unspecified,
            borderWidth = 1.dp
        )
        NiceOutlined -> DmLabelDiscountFill(
            textColor = DmTheme.color.text.inversed,
            backgroundColor = DmTheme.color.nice.normal,
            borderColor = DmTheme.color.border.inversed,
            borderWidth = 2.dp
        )
        FocusOutlined -> DmLabelDiscountFill(
            textColor = DmTheme.color.text.inversed,
            backgroundColor = DmTheme.color.focus.normal,
            borderColor = DmTheme.color.border.inversed,
            borderWidth = 2.dp
        )
    }

/**
 * The remember block reruns only when the typography object or the size changes. In both branches
 * the number gets the larger style and the signs the smaller one, each with lineHeight cleared, so
 * the shift is worked out between these two fonts.
 */
@Composable
private fun getTextStyles(size: Size): DmLabelDiscountTextStyles {
    val textStyle = DmTheme.typography

    return remember(textStyle, size) {
        when (size) {
            Small -> {
                val valueTextStyle = textStyle.s70eb.copy(
                    lineHeight = TextUnit.Unspecified
                )
                val minusTextStyle = textStyle.s45eb.copy(
                    lineHeight = TextUnit.Unspecified
                )
                // The shift is computed from the sign style before any shift is set on it, then
                // applied through copy, which leaves every other attribute unchanged.
                val baselineShift = getCalculateCenteredBaselineShift(minusTextStyle, valueTextStyle)
                val percentTextStyle = minusTextStyle.copy(
                    baselineShift = baselineShift
                )
                // The minus sign uses the same centered style as the percent sign
                DmLabelDiscountTextStyles(
                    minusTextStyle = percentTextStyle,
                    valueTextStyle = valueTextStyle,
                    percentTextStyle = percentTextStyle
                )
            }
            Medium -> {
                val valueTextStyle = textStyle.s100eb.copy(
                    lineHeight = TextUnit.Unspecified
                )
                val minusTextStyle = textStyle.s55eb.copy(
                    lineHeight = TextUnit.Unspecified
                )
                // Same steps as Small, using s100eb for the number and s55eb for the signs.
                val baselineShift = getCalculateCenteredBaselineShift(minusTextStyle, valueTextStyle)
                val percentTextStyle = minusTextStyle.copy(
                    baselineShift = baselineShift
                )
                // The minus sign uses the same centered style as the percent sign
                DmLabelDiscountTextStyles(
                    minusTextStyle = percentTextStyle,
                    valueTextStyle = valueTextStyle,
                    percentTextStyle = percentTextStyle
                )
            }
        }
    }
}
