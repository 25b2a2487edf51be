/*
 * Lays out a product card from one state object: a row with a fixed-size image, a weighted text
 * column and an optional trailing icon button, then an optional divider under the row. The
 * composable keeps no state of its own, and taps reach the caller only through the state's
 * onClick.
 */
package ru.melvilor.dmbonus.uikit.compose.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadge
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.label.DmLabel
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

/**
 * Product card: the image (with the badge on it), labels, title, caption, note, prices and the icon button; every
 * optional part of the state is drawn only when set.
 */
@Composable
fun DmProduct(
    modifier: Modifier = Modifier,
    state: DmProductDefaults.State,
) {
    // rippleClickable gets onClick != null as its first argument together with a lambda that calls
    // onClick if it is set, so with no handler the lambda does nothing.
    Column(modifier = modifier.fillMaxWidth().rippleClickable(state.onClick != null) { state.onClick?.invoke() }) {
        Row(modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Box {
                // The image is always drawn 80 dp square, whatever size its source has.
                DmImage(image = state.image, modifier = Modifier.size(80.dp))
                // The Box puts the badge in the image's top-end corner, and because the badge
                // comes second it is drawn over the image.
                state.badge?.let { DmBadge(modifier = Modifier.align(Alignment.TopEnd), state = it) }
            }
            // weight(1f) gives the text column all the width left after the image and the button,
            // so long text wraps instead of pushing the button out of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Labels wrap onto more lines when one line is too narrow; only a null list skips
                // the FlowRow, and an empty list still adds an empty one.
                state.labels?.let { labels ->
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) { labels.forEach { DmLabel(state = it) } }
                }
                Text(text = state.title, style = state.titleTextStyle ?: DmTheme.typography.s100, color = DmTheme.color.text.primary)
                state.caption?.let { Text(text = it, style = DmTheme.typography.s70, color = DmTheme.color.text.secondary) }
                state.note?.let { Text(text = it, style = DmTheme.typography.s70, color = DmTheme.color.text.secondary) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With a discount the discounted price leads and the normal one is struck through.
                    state.discountPrice?.let { Text(text = it, style = DmTheme.typography.s100b, color = DmTheme.color.note.normal) }
                    // Example: a discount of 99 and a normal price of 149 show a bold 99 and then
                    // a smaller, struck-through 149; with no discount the normal price alone is
                    // bold and not struck.
                    state.normalPrice?.let {
                        Text(
                            text = it,
                            style = if (state.discountPrice != null) DmTheme.typography.s70 else DmTheme.typography.s100b,
                            textDecoration = if (state.discountPrice != null) TextDecoration.LineThrough else null,
                        )
                    }
                }
            }
            // Aligned to the bottom of the row rather than its top.
            state.buttonIcon?.let { DmButtonIcon(modifier = Modifier.align(Alignment.Bottom), state = it) }
        }
        // The divider spans the whole card under the row, outside its vertical padding.
        if (state.hasDivider) Divider()
    }
}
