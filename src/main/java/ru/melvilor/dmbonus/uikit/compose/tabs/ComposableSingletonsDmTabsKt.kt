/*
 * Holds shared composable lambdas: two that draw nothing and one that shows a two-item DmTabs
 * inside a Column.
 */
package ru.melvilor.dmbonus.uikit.compose.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDmTabsKt {
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    // Sample tabs stacked in a column
    internal val lambda_3: @Composable () -> Unit = {
        Column {
            // selectedIndex 0 points at the first item, titled Value; neither item sets a badge,
            // so both keep the null default.
            DmTabs(
                items = listOf(
                    DmTabsDefaults.Item(title = "Value"),
                    DmTabsDefaults.Item(title = "Valuesssssss")
                ),
                selectedIndex = 0
            )
        }
    }
}
