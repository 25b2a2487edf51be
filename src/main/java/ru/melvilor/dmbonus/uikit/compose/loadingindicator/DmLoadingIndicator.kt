/*
 * Draws a circular loading indicator from two design choices, a size and a fill. Both public
 * overloads end in the first one, which turns the Size enum into a diameter in dp and the Fill
 * enum into a theme color. It then passes them, with a fixed 4.dp stroke, to a private content
 * function. That function shows a spinning indicator while enabled and a fixed partial arc when
 * not.
 */
package ru.melvilor.dmbonus.uikit.compose.loadingindicator

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults.State
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Loading indicator
 *
 * @param isEnabled View switch, **default** - true
 *
 * @see DmLoadingIndicatorDefaults.Size Style from [DmLoadingIndicatorDefaults.Size]
 * @see DmLoadingIndicatorDefaults.Size.Small
 * @see DmLoadingIndicatorDefaults.Size.Large
 *
 * @see DmLoadingIndicatorDefaults.Fill Style from [DmLoadingIndicatorDefaults.Fill]
 * @see DmLoadingIndicatorDefaults.Fill.Primary
 * @see DmLoadingIndicatorDefaults.Fill.Special
 */
@Composable
fun DmLoadingIndicator(
    modifier: Modifier = Modifier,
    size: Size,
    fill: Fill,
    isEnabled: Boolean = true,
) {
    // getSize is a plain lookup, while getFill must run in composition because it reads DmTheme;
    // for example, Size.Large with Fill.Special gives 40.dp in the theme's surface primary color.
    val _size = getSize(size = size)
    val _fill = getFill(fill = fill)

    // isEnabled is passed on as indeterminate, so true means a spinning animation and false means
    // the static arc.
    DmLoadingIndicatorContent(
        modifier = modifier,
        size = _size,
        strokeWidth = 4.dp,
        color = _fill,
        indeterminate = isEnabled,
    )
}

/**
 * Loading indicator
 *
 * @param state Style from [DmLoadingIndicatorDefaults.State]
 */
@Composable
fun DmLoadingIndicator(
    modifier: Modifier = Modifier,
    state: State,
) {
    // Unpacks State field by field, so State(Size.Small, Fill.Primary) draws the same as calling
    // the first overload with those values; it spins because isEnabled defaults to true.
    DmLoadingIndicator(
        modifier = modifier,
        size = state.size,
        fill = state.fill,
        isEnabled = state.isEnabled,
    )
}

/**
 * The when expression must cover every Size entry, so adding an entry to the enum stops
 * compilation until it gets a diameter here.
 */
private fun getSize(size: Size): androidx.compose.ui.unit.Dp =
    when (size) {
        DmLoadingIndicatorDefaults.Size.Small -> 24.dp
        DmLoadingIndicatorDefaults.Size.Large -> 40.dp
    }

/**
 * Special takes a surface color rather than an icon color, which suits an indicator drawn on top
 * of a colored background.
 */
@Composable
private fun getFill(fill: Fill): Color =
    when (fill) {
        DmLoadingIndicatorDefaults.Fill.Primary -> DmTheme.color.icon.primary
        DmLoadingIndicatorDefaults.Fill.Special -> DmTheme.color.surface.primary
    }

@Composable
private fun DmLoadingIndicatorContent(
    modifier: Modifier,
    size: Dp,
    strokeWidth: Dp,
    color: Color,
    indeterminate: Boolean,
) {
    // Only the width is set from size; both branches use a square stroke cap, so the ends of the
    // arc are flat.
    if (indeterminate) {
        // A transparent track and a zero gap mean only the moving arc is visible, with no
        // background ring.
        CircularProgressIndicator(
            modifier = modifier.width(size),
            color = color,
            strokeWidth = strokeWidth,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Square,
            gapSize = 0.dp,
        )
    } else {
        // Disabled state shows a static three-quarter arc
        CircularProgressIndicator(
            progress = remember<() -> Float> { { 0.75f } },
            modifier = modifier.width(size),
            color = color,
            strokeWidth = strokeWidth,
            trackColor = Color.Unspecified,
            strokeCap = StrokeCap.Square,
        )
    }
}

/**
 * Shows all eight combinations of two sizes, two fills and enabled or disabled inside DmTheme,
 * split by 4.dp spacers.
 */
@Composable
@Preview
private fun Preview() {
    DmTheme {
        Column(
            modifier = Modifier,
        ) {
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Small,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Small,
                fill = DmLoadingIndicatorDefaults.Fill.Special,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Small,
                isEnabled = false,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Small,
                isEnabled = false,
                fill = DmLoadingIndicatorDefaults.Fill.Special,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                fill = DmLoadingIndicatorDefaults.Fill.Special,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                isEnabled = false,
                fill = DmLoadingIndicatorDefaults.Fill.Primary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Large,
                isEnabled = false,
                fill = DmLoadingIndicatorDefaults.Fill.Special,
            )
        }
    }
}
