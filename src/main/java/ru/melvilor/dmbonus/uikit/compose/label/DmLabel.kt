/*
 * Renders a pill-shaped, clickable one-line text label with an optional leading icon and an
 * optional trailing arrow, and adds previews of it. The public overload taking separate parameters
 * turns size, fill and mode into a text style, colors, paddings, a minimum height and an arrow
 * alpha through DmLabelDefaults. It then hands those concrete values to the private LabelContent,
 * which lays out icon, text and arrow in one Row. The State-based overload lets callers and
 * previews pass a single object, and the previews vary one preview state through copy.
 */
package ru.melvilor.dmbonus.uikit.compose.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults.Mode
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults.State
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Copies every State field into the parameter-based overload and computes nothing itself, so any
 * new State field must be forwarded here or it will be ignored.
 */
@Composable
fun DmLabel(
    modifier: Modifier = Modifier,
    state: DmLabelDefaults.State,
) = DmLabel(
    modifier = modifier,
    value = state.value,
    mode = state.mode,
    fill = state.fill,
    size = state.size,
    style = state.textStyle,
    isStretched = state.isStretched,
    leadingIcon = state.leadingIcon,
    hasArrow = state.hasArrow,
    colors = state.colors,
    onClick = state.onClick,
)

@Composable
fun DmLabel(
    modifier: Modifier = Modifier,
    value: String,
    mode: Mode = Mode.OnLight,
    fill: Fill = Fill.Brand,
    size: Size = Size.Small,
    style: TextStyle? = null,
    isStretched: Boolean = false,
    leadingIcon: ImageValue.Res? = null,
    hasArrow: Boolean = false,
    colors: DmLabelDefaults.LabelColors? = null,
    onClick: () -> Unit,
) {
    val textStyle = DmLabelDefaults.getTextStyleBySize(size, style)
    val labelColors = DmLabelDefaults.colors(fill, mode, colors)
    // The paddings depend on whether an arrow and a leading icon are present, so toggling either
    // icon can change the text insets as well as adding the icon.
    val paddings = DmLabelDefaults.paddings(size, hasArrow, leadingIcon != null)
    val height = DmLabelDefaults.minHeight(size)
    val arrowAlpha = DmLabelDefaults.arrowAlpha(mode)
    // The trailing icon exists only when hasArrow is true, and it is always the same arrow
    // drawable; callers can switch it on or off but cannot choose another image.
    val trailingIcon = if (hasArrow) ImageValue.Res(R.drawable.ic_24_arrow_short_right) else null
    // The 4.dp vertical padding comes before heightIn in the chain, so the minimum height applies
    // inside that padding and the whole component is at least height plus 8.dp tall.
    LabelContent(
        value = value,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isStretched = isStretched,
        style = textStyle,
        arrowAlpha = arrowAlpha,
        modifier = modifier
            .padding(vertical = 4.dp)
            .heightIn(min = height),
        paddings = paddings,
        colors = labelColors,
        onClick = onClick
    )
}

@Composable
private fun LabelContent(
    value: String,
    leadingIcon: ImageValue.Res?,
    trailingIcon: ImageValue.Res?,
    isStretched: Boolean,
    style: TextStyle,
    arrowAlpha: Float,
    modifier: Modifier = Modifier,
    paddings: LabelPaddings,
    colors: DmLabelDefaults.LabelColors,
    onClick: () -> Unit
) {
    // The width modifier goes first and rounded and rippleClickable go after the caller's
    // modifier. So the background, border and click ripple cover only the area inside the 4.dp
    // vertical padding added by DmLabel, leaving that margin outside the pill and outside the
    // touch target.
    val bgModifier = (if (isStretched) Modifier.fillMaxWidth() else Modifier.wrapContentWidth())
        .then(modifier)
        .rounded(
            cornerRadius = 999.dp,
            backgroundColor = colors.backgroundColor,
            borderColor = colors.borderColor,
            borderWidth = 1.dp,
        )
        .rippleClickable(
            onClick = onClick,
            enabled = true,
        )

    Row(
        modifier = bgModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon uses the same tint as the arrow but never gets arrowAlpha.
        leadingIcon?.let { iconValue ->
            LabelIcon(
                res = iconValue,
                tint = colors.iconColorOrDefault,
                start = paddings.leadingStart,
                end = paddings.leadingEnd
            )
        }

        // With one line, no soft wrap and ellipsis, a long value is cut off instead of making the
        // pill taller. A wrap-content label grows wider until its parent limits it.
        Text(
            text = value,
            modifier = Modifier.padding(
                start = paddings.textStart,
                top = paddings.textTop,
                end = paddings.textEnd,
                bottom = paddings.textBottom,
            ),
            color = colors.textColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style,
        )

        // The alpha modifier is passed in front of the icon's own padding and size, so the fade
        // covers the whole arrow.
        trailingIcon?.let { iconValue ->
            LabelIcon(
                res = iconValue,
                tint = colors.iconColorOrDefault,
                start = paddings.trailingStart,
                end = paddings.trailingEnd,
                modifier = Modifier.alpha(arrowAlpha)
            )
        }
    }
}

/**
 * The icon is decorative because its contentDescription is null. Padding is applied before size,
 * so it takes start + IconSize + end of horizontal space.
 */
@Composable
private fun LabelIcon(
    res: ImageValue.Res,
    tint: Color,
    start: Dp,
    end: Dp,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(res.value),
        contentDescription = null,
        modifier = modifier
            .padding(start = start, end = end)
            .size(DmLabelDefaults.IconSize),
        tint = tint
    )
}

/**
 * The red backdrop shows how far the pill and its transparent vertical margin reach, and so where
 * the click area ends.
 */
@Preview()
@Composable
fun DmLabelPreviewClickArea() {
    val state = getPreviewState(onClick = {})
    Box(
        modifier = Modifier.background(Color.Red),
        contentAlignment = Alignment.TopStart
    ) {
        DmLabel(state = state)
    }
}

@Preview
@Composable
fun DmLabelPreviewFlowRow() {
    val state = getPreviewState()
    // Only the text changes between copies, and the one-character "1" checks how narrow a
    // wrap-content label can get.
    val labels = listOf("Jetpack Compose", "1", "UI", "Kotlin", "Testing").map { state.copy(value = it) }
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        labels.forEach { DmLabel(state = it) }
    }
}

@Preview(showBackground = true)
@Composable
fun DmLabelPreviewFull() {
    val state = getPreviewState()
    val padding = 12.dp
    // Every mode/fill/size combination, grouped by fill name in descending order
    val items = Mode.entries.flatMap { mode ->
        Fill.entries.flatMap { fill ->
            Size.entries.map { size ->
                state.copy(
                    mode = mode,
                    fill = fill,
                    size = size
                )
            }
        }
    }.sortedByDescending { it.fill.name }
    LazyColumn(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(padding)
    ) {
        // Each row puts a 200.dp-wide description of the combination next to the label it
        // describes.
        items(items) { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    "fill: ${item.fill.name}\n" +
                            "mode: ${item.mode.name}\n" +
                            "size: ${item.size.name}",
                    modifier = Modifier.width(200.dp),
                    fontSize = 12.sp
                )
                DmLabel(state = item)
            }
        }
    }
}

@Preview()
@Composable
fun DmLabelPreviewStretched() {
    // With isStretched the label fills the preview's width instead of wrapping its text.
    DmLabel(state = getPreviewState(isStretched = true))
}

/**
 * The preview defaults differ from the DmLabel defaults: OnDark mode, Medium size, an arrow shown
 * and a placeholder leading icon always set. Because of this, every preview draws both icons.
 */
private fun getPreviewState(
    value: String = "Value",
    fill: Fill = Fill.Brand,
    isStretched: Boolean = false,
    hasArrow: Boolean = true,
    mode: Mode = Mode.OnDark,
    size: Size = Size.Medium,
    onClick: () -> Unit = {},
) = State(
    value = value,
    mode = mode,
    fill = fill,
    size = size,
    isStretched = isStretched,
    leadingIcon = ImageValue.Res(R.drawable.ic_24_placeholder),
    hasArrow = hasArrow,
    onClick = onClick
)
