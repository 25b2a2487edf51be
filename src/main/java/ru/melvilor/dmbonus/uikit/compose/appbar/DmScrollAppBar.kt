package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * [DmAppBar] with a part below it that collapses as [scrollBehavior] scrolls: the whole bar is
 * [maxHeight] high when expanded and [minHeight] when collapsed. [content] draws the collapsing
 * part and gets the scroll offset in px (0 expanded, minHeight - maxHeight collapsed); the bar's
 * own title fades in as the part collapses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DmScrollAppBar(
    modifier: Modifier,
    appBarState: DmAppBarDefaults.State,
    containerColor: Color?,
    alpha: Float,
    spacing: Dp,
    insets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior,
    minHeight: Dp,
    maxHeight: Dp,
    content: @Composable (scrollOffset: Float) -> Unit,
) {
    val density = LocalDensity.current
    val collapsiblePx = with(density) { (maxHeight - minHeight).toPx() }
    SideEffect {
        if (scrollBehavior.state.heightOffsetLimit != -collapsiblePx) {
            scrollBehavior.state.heightOffsetLimit = -collapsiblePx
        }
    }
    val scrollOffset = scrollBehavior.state.heightOffset
    val background = containerColor ?: appBarState.background ?: DmTheme.color.surface.primary
    Column(modifier = modifier.background(background)) {
        DmAppBar(
            state = appBarState,
            insets = insets,
            scrollData = DmAppBarDefaults.ScrollData(
                titleAlpha = scrollBehavior.state.collapsedFraction,
                appBarAlpha = alpha,
                backgroundColor = background,
            ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { (collapsiblePx + scrollOffset).coerceAtLeast(0f).toDp() })
                .clipToBounds()
        ) {
            content(scrollOffset)
        }
        Spacer(modifier = Modifier.height(spacing))
    }
}
