/*
 * Draws a small round badge that shows a percent sign, styled by two enum choices. The public
 * composable turns Fill into colors and a border, and turns Size into a typography style and a
 * square side length. It then hands these resolved values to a private content function, which
 * draws a rounded Box with the text centered. The fill and style helpers read DmTheme values, so
 * they are composable, while the size helper is a plain function. A preview renders all four
 * combinations.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscountshort

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults.PERCENT
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Наклейка со скидкой (короткая)
 *
 * @param fill Тип заливки
 * @param size Размер наклейки
 */
@Composable
fun DmLabelDiscountShort(
    modifier: Modifier = Modifier,
    fill: Fill,
    size: Size,
) {
    // Each option is resolved on its own, so Small with FocusOutlined gives a 20.dp box, s55eb
    // text and a 2.dp border.
    val backgroundFill = getFill(fill)
    val textStyle = getTextStyle(size)
    val backgroundSize = size.getSize()
    DmLabelDiscountShortContent(
        modifier = modifier,
        fill = backgroundFill,
        backgroundSize = backgroundSize,
        textStyle = textStyle
    )
}

@Composable
private fun DmLabelDiscountShortContent(
    modifier: Modifier,
    fill: DmLabelDiscountShortFill,
    backgroundSize: Dp,
    textStyle: TextStyle
) {
    // The 999.dp radius is far larger than half of either side (10 or 12 dp), so the corner radius
    // never falls short of the box size.
    Box(
        modifier = modifier
            .size(backgroundSize)
            .rounded(
                cornerRadius = 999.dp,
                backgroundColor = fill.backgroundColor,
                borderColor = fill.borderColor,
                borderWidth = fill.borderWidth
            ),
        contentAlignment = Alignment.Center
    ) {
        // Line height is reset to Unspecified so the theme's line height adds no extra vertical
        // space that would shift the single glyph away from the center of the 20 or 24 dp box.
        Text(
            text = PERCENT,
            color = DmTheme.color.text.inversed,
            textAlign = TextAlign.Center,
            style = textStyle.copy(
                lineHeight = TextUnit.Unspecified
            )
        )
    }
}

/**
 * Focus gets no border, using an Unspecified color and zero width, while FocusOutlined adds a 2.dp
 * inversed border over the same background. The exhaustive when means a new Fill value will not
 * compile until it is mapped here.
 */
@Composable
private fun getFill(fill: Fill) = when (fill) {
    Fill.Focus -> DmLabelDiscountShortFill(
        backgroundColor = DmTheme.color.focus.normal,
        borderColor = Color.Unspecified,
        borderWidth = 0.dp
    )
    Fill.FocusOutlined -> DmLabelDiscountShortFill(
        backgroundColor = DmTheme.color.focus.normal,
        borderColor = DmTheme.color.border.inversed,
        borderWidth = 2.dp
    )
}

/**
 * Small maps to s55eb and Medium to s100eb; these must be kept in step with the side lengths in
 * getSize.
 */
@Composable
private fun getTextStyle(size: Size) = when (size) {
    Size.Small -> DmTheme.typography.s55eb
    Size.Medium -> DmTheme.typography.s100eb
}

/**
 * This helper reads no theme values, so it is an ordinary extension rather than a composable.
 */
private fun Size.getSize() = when (this) {
    Size.Small -> 20.dp
    Size.Medium -> 24.dp
}


/**
 * Stacks all four fill and size pairs with 4.dp gaps so they can be compared side by side.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        Column {
            DmLabelDiscountShort(modifier = Modifier, fill = Fill.Focus, size = Size.Small)
            Spacer(Modifier.height(4.dp))
            DmLabelDiscountShort(modifier = Modifier, fill = Fill.Focus, size = Size.Medium)
            Spacer(Modifier.height(4.dp))
            DmLabelDiscountShort(modifier = Modifier, fill = Fill.FocusOutlined, size = Size.Small)
            Spacer(Modifier.height(4.dp))
            DmLabelDiscountShort(modifier = Modifier, fill = Fill.FocusOutlined, size = Size.Medium)
        }
    }
}
