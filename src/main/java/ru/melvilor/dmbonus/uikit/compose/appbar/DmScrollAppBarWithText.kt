/*
 * Draws a scrolling app bar whose title shrinks, fades and rises as content scrolls. Layout,
 * insets and scroll handling go to DmScrollAppBar, which gets the bar height and twice that
 * height, plus a content lambda that receives the current scroll offset. That offset, measured
 * against the bar height in pixels, drives a single graphicsLayer on the Text, and nothing is
 * remembered here.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.utils.DimensionUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DmScrollAppBarWithText(
    appBarState: DmAppBarDefaults.State,
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = DmTheme.typography.s160b,
    textColor: Color = DmTheme.color.text.primary,
    textModifier: Modifier = Modifier,
    alpha: Float = 1f,
    spacing: Dp = 4.dp,
    insets: WindowInsets = WindowInsets.statusBars,
    containerColor: Color? = null,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Read once and reused both as the height arguments and as the distance over which the title
    // animates.
    val actionBarHeight = DmAppBarDefaults.appBarHeight
    DmScrollAppBar(
        modifier,
        appBarState,
        containerColor,
        alpha,
        spacing,
        insets,
        scrollBehavior,
        actionBarHeight,
        actionBarHeight * 2,
    ) { scrollOffset ->
        Row(modifier = Modifier.fillMaxHeight()) {
            // Shrink, fade and lift the title as the bar scrolls away.
            val scrollOffsetPx = DimensionUtils.toPx(actionBarHeight)
            // Progress runs from 0 to 1 over one bar height of scrolling; abs ignores the offset's
            // sign and min clamps past it, so an offset of -20 with a 60px bar gives 1/3.
            val offsetMultiplier = min(abs(scrollOffset) / scrollOffsetPx, 1f)
            // Fades three times faster than the other effects, so at 1/3 progress alpha is already
            // 0.
            val alphaMultiplier = 1 - min(offsetMultiplier * 3, 1f)
            // Scale falls linearly to half size at full progress; 1/3 progress gives about 0.83.
            val size = 1 - (offsetMultiplier / 2)
            // Lift is offset times progress, so it grows faster than the scroll itself; the
            // left-centre transform origin keeps the title anchored to the start edge while it
            // shrinks.
            Text(
                text = text,
                modifier = Modifier
                    .testTag("ScrollAppBarWithTextItemTag:TEXT")
                    .align(Alignment.CenterVertically)
                    .graphicsLayer(
                        alpha = alphaMultiplier,
                        scaleX = size,
                        scaleY = size,
                        translationY = -abs(scrollOffset) * offsetMultiplier,
                        transformOrigin = TransformOrigin(0f, 0.5f)
                    )
                    .then(textModifier),
                color = textColor,
                style = textStyle,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
private fun Preview() {
    DmTheme {
        DmScrollAppBarWithText(
            text = "Text",
            textStyle = DmTheme.typography.s160b,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            appBarState = DmAppBarDefaults.State(title = "Text", kind = DmAppBarDefaults.Kind.Icons(onBackClick = {})),
        )
    }
}
