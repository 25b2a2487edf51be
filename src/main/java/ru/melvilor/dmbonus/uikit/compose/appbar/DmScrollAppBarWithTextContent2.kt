/*
 * Draws one full-width "Item" row in the s100 style, with 16 dp padding on every side. It is
 * written as a LazyItemScope lambda so Content3 can pass it directly as a LazyColumn item's
 * content.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

internal val DmScrollAppBarWithTextContent2: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Item",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        style = DmTheme.typography.s100
    )
}
