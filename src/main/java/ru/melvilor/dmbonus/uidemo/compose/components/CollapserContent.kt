/*
 * Defines a column-scoped slot that shows a pair of strings as two stacked Text lines, first above
 * second, with 4 dp of top padding.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val content: @Composable ColumnScope.(Pair<String, String>) -> Unit = { part ->
    Column(
        modifier = Modifier.padding(top = 4.dp)
    ) {
        Text(text = part.first)
        Text(text = part.second)
    }
}
