/*
 * Applies the PaddingValues that the Scaffold gives its content to a full-size LazyColumn, so the
 * list is inset away from the bars. The list holds exactly one item, drawn by Content2.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val DmScrollAppBarWithTextContent3: @Composable (PaddingValues) -> Unit = { paddingValues ->
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        item(content = DmScrollAppBarWithTextContent2)
    }
}
