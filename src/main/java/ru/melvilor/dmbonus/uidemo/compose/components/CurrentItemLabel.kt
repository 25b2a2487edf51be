/*
 * Shows the position held in currentItem as a bold caption. Reading intValue here makes the text
 * recompose whenever the shared state changes.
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
internal fun CurrentItemLabel(
    currentItem: MutableIntState
) {
    // The 16 dp gap and the text are emitted as two siblings into the caller's layout, with no
    // container around them.
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = "Current Item: ${currentItem.intValue}",
        modifier = Modifier.padding(horizontal = 12.dp),
        style = DmTheme.typography.s100b
    )
}
