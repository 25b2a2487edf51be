/*
 * Shows the count held in totalItems as a bold caption. The text recomposes whenever the shared
 * state changes, for example after a CounterButtons click.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
internal fun TotalItemsLabel(
    totalItems: MutableIntState
) {
    // The 16 dp gap and the text go into the caller's layout as separate siblings, not as a
    // wrapped group.
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = "Total Items: ${totalItems.intValue}",
        modifier = Modifier.padding(horizontal = 12.dp),
        style = DmTheme.typography.s100b
    )
}
