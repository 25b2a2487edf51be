/*
 * Draws a tappable "all filters" row: a localized label that shrinks to one ellipsized line,
 * followed by a small arrow icon at the end. The outer block handles only the styling and the tap,
 * which it passes to the block's optional onClick. BlockContent draws the fixed label and icon and
 * takes no data.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtershowallblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

@Composable
fun DmFilterShowAllBlock(
    blockData: FilterBlock.ShowAllFilterBlock,
    modifier: Modifier = Modifier,
) {
    // The click handler sits before the padding, so the whole padded area responds to taps. With a
    // null indication, taps show no ripple. A null onClick makes the safe call skip, so the tap
    // does nothing.
    Column(
        modifier = modifier.filterBlockStyle()
            .clickable(interactionSource = null, indication = null) { blockData.onClick?.invoke() }
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BlockContent()
    }
}

@Composable
private fun BlockContent(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the icon leaves, so the icon stays at the row's
        // end however long the translated label is.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            text = stringResource(R.string.all_filters),
            style = DmTheme.typography.s100b,
            color = DmTheme.color.link.default,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom),
            contentDescription = stringResource(R.string.all_filters),
        )
    }
}

@Preview
@Composable
private fun DmFilterShowAllBlockPreview() {
    // Passing a null onClick shows that the block renders without a handler.
    DmFilterShowAllBlock(
        blockData = FilterBlock.ShowAllFilterBlock(onClick = null)
    )
}
