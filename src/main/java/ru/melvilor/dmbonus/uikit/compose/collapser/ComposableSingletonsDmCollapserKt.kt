/*
 * Holds four composable lambdas, each created once and kept as a field of the object. Three of
 * them draw a string pair as two stacked texts in a nested column padded 4dp on top. The fourth
 * walks a list of pairs and emits one column per element. Nothing is shared between them, and no
 * call order is needed.
 */
package ru.melvilor.dmbonus.uikit.compose.collapser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$DmCollapserKt` {

    // Shows the pair's first and second value one below the other
    internal val lambda_1: @Composable ColumnScope.(Pair<String, String>) -> Unit = {
        Column(modifier = Modifier.padding(top = 4.dp)) {
            Text(it.first)
            Text(it.second)
        }
    }

    /**
     * Same body as lambda_1, but it is a separate lambda instance, so the two fields are not
     * reference-equal.
     */
    internal val lambda_2: @Composable ColumnScope.(Pair<String, String>) -> Unit = {
        Column(modifier = Modifier.padding(top = 4.dp)) {
            Text(it.first)
            Text(it.second)
        }
    }

    internal val lambda_3: @Composable ColumnScope.(Pair<String, String>) -> Unit = {
        Column(modifier = Modifier.padding(top = 4.dp)) {
            Text(it.first)
            Text(it.second)
        }
    }

    // One column per item with its index and both values
    internal val lambda_4: @Composable List<Pair<String, String>>.() -> Unit = {
        forEachIndexed { index, pair ->
            Column(modifier = Modifier) {
                // The index is zero-based, so a two-item list shows "index 0" and then "index 1".
                Text("index $index")
                Text(pair.first)
                Text(pair.second)
            }
        }
    }
}
