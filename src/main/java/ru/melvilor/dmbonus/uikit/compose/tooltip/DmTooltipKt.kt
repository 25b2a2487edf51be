/*
 * Shows a Compose tooltip: a rounded, arrow-pointed bubble placed beside an anchor composable,
 * plus previews of it. DmTooltip wraps Material3 TooltipBox with a persistent tooltip state and
 * shows it when visible is true. A position provider from DmTooltipDefaults supplies the arrow
 * offset and available size, which feed DmTooltipContent. DmTooltipContent caps the bubble size
 * and passes it to the private Tooltip, which draws the background and arrow behind padded
 * content. Hiding happens only through the dismiss request, which also notifies the caller, so the
 * caller owns the visible flag.
 */
package ru.melvilor.dmbonus.uikit.compose.tooltip

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The modifier styles the bubble, not the anchor. Without a custom content, value is shown as
 * text, and the bubble is empty if value is null too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun DmTooltip(
    modifier: Modifier = Modifier,
    position: DmTooltipDefaults.TooltipPosition = DmTooltipDefaults.TooltipPosition.BOTTOM,
    value: String? = null,
    valueStyle: TextStyle = DmTooltipDefaults.valueStyle,
    valueColor: Color = DmTooltipDefaults.valueColor,
    backgroundColor: Color = DmTooltipDefaults.backgroundColor,
    visible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {
        value?.let {
            DefaultTooltipText(
                text = value,
                textStyle = valueStyle,
                textColor = valueColor,
            )
        }
    },
    anchor: @Composable () -> Unit,
) {
    // isPersistent keeps the tooltip open until it is dismissed. initialIsVisible is read only
    // when the state is first remembered, so later changes to visible go through the effect below.
    val tooltipState = rememberTooltipState(
        initialIsVisible = visible,
        isPersistent = true,
    )
    if (visible) {
        // Keyed on Unit, the effect runs each time this branch enters composition, which happens
        // on every change of visible from false to true. Setting visible to false only removes the
        // effect and does not hide the tooltip; it closes through onDismissRequest.
        LaunchedEffect(Unit) {
            tooltipState.show(MutatePriority.Default)
        }
    }
    // The provider is remembered per position. Its arrow offset and available size are read each
    // time the tooltip lambda composes.
    val positionProvider = DmTooltipDefaults.rememberTooltipPositionProvider(position)
    // On a dismiss request the state is hidden first and then the caller is told. A caller that
    // resets visible to false can later set it to true again, which re-runs the show effect.
    TooltipBox(
        positionProvider = positionProvider,
        tooltip = {
            DmTooltipContent(
                modifier = modifier,
                value = value,
                position = position,
                arrowPosition = positionProvider.getArrowPosition(),
                backgroundColor = backgroundColor,
                valueStyle = valueStyle,
                valueColor = valueColor,
                availableSize = positionProvider.getAvailableSize(),
                content = content,
            )
        },
        state = tooltipState,
        onDismissRequest = {
            tooltipState.dismiss()
            onDismiss?.invoke()
        },
        content = anchor,
    )
}

/**
 * Renders only the bubble, with no placement logic, so it can be used directly, as the content
 * preview does.
 */
@Composable
public fun DmTooltipContent(
    modifier: Modifier = Modifier,
    value: String? = null,
    position: DmTooltipDefaults.TooltipPosition,
    arrowPosition: Offset,
    backgroundColor: Color = DmTooltipDefaults.backgroundColor,
    valueStyle: TextStyle = DmTooltipDefaults.valueStyle,
    valueColor: Color = DmTooltipDefaults.valueColor,
    availableSize: IntSize? = null,
    content: @Composable BoxScope.() -> Unit = {
        value?.let {
            DefaultTooltipText(
                text = value,
                textStyle = valueStyle,
                textColor = valueColor,
            )
        }
    },
) {
    val density = LocalDensity.current
    Tooltip(
        position = position,
        arrowPosition = arrowPosition,
        modifier = modifier
            .let {
                // availableSize is in pixels, so it is converted to dp with the current density.
                // For example, 1000 px at density 2.5 is 400 dp, and the 280 dp cap after it
                // narrows the width to 280 dp. At 500 px the width is 200 dp, and the cap cannot
                // widen it, so the smaller bound always wins.
                if (availableSize != null) {
                    val maxWidth = with(density) { availableSize.width.toDp() }
                    val maxHeight = with(density) { availableSize.height.toDp() }
                    it.widthIn(max = maxWidth).heightIn(max = maxHeight)
                } else {
                    // With no size known, only the 280 dp width cap applies and the height is
                    // unbounded.
                    it
                }
            }
            .widthIn(max = 280.dp),
        backgroundColor = backgroundColor,
        content = content,
    )
}

/**
 * Fallback content for a plain string; text that overflows the bounded bubble ends in an ellipsis.
 */
@Composable
private fun DefaultTooltipText(
    text: String,
    textStyle: TextStyle,
    textColor: Color,
) {
    Text(
        text = text,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        style = textStyle,
    )
}

@Composable
@Preview
public fun PreviewTooltip() {
    // A single nullable selection means at most one preview tooltip is visible at a time; null
    // means none is.
    var currentTooltipPosition by remember { mutableStateOf<DmTooltipDefaults.TooltipPosition?>(null) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .then(Modifier.background(Color.White)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Each button's tooltip is visible only while its position is selected. Dismissing clears
        // the selection, so the next click shows the tooltip again.
        TooltipButtonForPreview(
            position = DmTooltipDefaults.TooltipPosition.BOTTOM,
            selectedPosition = currentTooltipPosition,
            text = "Lorem ipsum dolor, faucibus nisl ac, imperdiet nulla.",
            onDismiss = { currentTooltipPosition = null },
            onClick = { currentTooltipPosition = DmTooltipDefaults.TooltipPosition.BOTTOM },
        )
        Spacer(modifier = Modifier.height(40.dp))
        // RIGHT and LEFT sit side by side, 100 dp apart, between the BOTTOM and TOP buttons.
        Row(
            modifier = Modifier.then(Modifier.fillMaxWidth()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            TooltipButtonForPreview(
                position = DmTooltipDefaults.TooltipPosition.RIGHT,
                selectedPosition = currentTooltipPosition,
                text = "Lorem ipsum dolor, faucibus nisl ac, imperdiet nulla.",
                onDismiss = { currentTooltipPosition = null },
                onClick = { currentTooltipPosition = DmTooltipDefaults.TooltipPosition.RIGHT },
            )
            Spacer(modifier = Modifier.width(100.dp))
            TooltipButtonForPreview(
                position = DmTooltipDefaults.TooltipPosition.LEFT,
                selectedPosition = currentTooltipPosition,
                text = "Lorem ipsum dolor, faucibus nisl ac, imperdiet nulla.",
                onDismiss = { currentTooltipPosition = null },
                onClick = { currentTooltipPosition = DmTooltipDefaults.TooltipPosition.LEFT },
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        TooltipButtonForPreview(
            position = DmTooltipDefaults.TooltipPosition.TOP,
            selectedPosition = currentTooltipPosition,
            text = "Lorem ipsum dolor, faucibus nisl ac, imperdiet nulla.",
            onDismiss = { currentTooltipPosition = null },
            onClick = { currentTooltipPosition = DmTooltipDefaults.TooltipPosition.TOP },
        )
    }
}

@Preview(showBackground = true)
@Composable
public fun PreviewTooltipContent() {
    Column(
        modifier = Modifier.padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Draws every position without an anchor, so no position provider or available size is
        // involved and only the 280 dp width cap limits the bubble.
        DmTooltipDefaults.TooltipPosition.entries.forEach {
            DmTooltipContent(
                value = it.name,
                position = it,
                arrowPosition = when (it) {
                    // Top and bottom arrows get only an x offset, and left and right arrows get
                    // only a y offset.
                    DmTooltipDefaults.TooltipPosition.TOP, DmTooltipDefaults.TooltipPosition.BOTTOM -> {
                        Offset(1000f, 0f)
                    }
                    DmTooltipDefaults.TooltipPosition.RIGHT, DmTooltipDefaults.TooltipPosition.LEFT -> {
                        Offset(0f, 1000f)
                    }
                },
            )
        }
    }
}

/**
 * Modifier order matters: drawBehind comes before padding, so the drawing spans the padded area.
 * The 20 dp and 18 dp padding keeps the content inside the 5 dp inset body.
 */
@Composable
private fun Tooltip(
    position: DmTooltipDefaults.TooltipPosition,
    arrowPosition: Offset,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .drawBehind {
                // The body is inset on every side to leave room for the arrow
                val inset = 5.dp.toPx()
                val cornerRadius = 12.dp.toPx()
                // The rectangle shrinks by the inset on each side. For a 200 by 80 px box at
                // density 2, the inset is 10 px, which gives a 180 by 60 px rectangle at (10, 10).
                drawRoundRect(
                    color = backgroundColor,
                    topLeft = Offset(inset, inset),
                    size = Size(size.width - 2 * inset, size.height - 2 * inset),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
                // drawArrow is reached through the DmTooltipDefaults scope inside the draw scope.
                // It uses the body color, so the arrow and body read as one shape.
                with(DmTooltipDefaults) {
                    drawArrow(
                        position = position,
                        arrowSize = 6.dp.toPx(),
                        color = backgroundColor,
                        arrowPosition = arrowPosition,
                    )
                }
            }
            .padding(
                horizontal = 20.dp,
                vertical = 18.dp,
            ),
    ) {
        content()
    }
}

@Composable
private fun TooltipButtonForPreview(
    position: DmTooltipDefaults.TooltipPosition,
    selectedPosition: DmTooltipDefaults.TooltipPosition?,
    text: String,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    // Passing value with no content uses the default text content.
    DmTooltip(
        position = position,
        visible = selectedPosition == position,
        onDismiss = onDismiss,
        anchor = {
            Text(
                text = position.name,
                modifier = Modifier
                    .clickable(
                        onClick = onClick,
                    )
                    .background(Color.Blue, RoundedCornerShape(12.dp))
                    .padding(
                        horizontal = 12.dp,
                        vertical = 6.dp,
                    ),
                color = Color.White,
            )
        },
        value = text,
    )
}
