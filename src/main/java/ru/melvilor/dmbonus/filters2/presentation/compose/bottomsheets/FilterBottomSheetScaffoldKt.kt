/*
 * Uses SubcomposeLayout with a BarsLayoutMeasure policy to lay out a bottom sheet. A top bar,
 * content and a bottom bar are stacked, and the content is padded by the bars' heights.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
internal fun FilterBottomSheetScaffold(
    fillHeight: Boolean,
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = remember(fillHeight) {
            BarsLayoutMeasure(
                topBar = topBar,
                bottomBar = bottomBar,
                fillHeight = fillHeight,
                content = content
            )
        }
    )
}
