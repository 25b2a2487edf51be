/*
 * Composable that renders the given content inside DmTheme.
 */
package ru.melvilor.dmbonus.basepresentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun ThemedContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    DmTheme {
        content()
    }
}
