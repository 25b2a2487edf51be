/*
 * Shows two DmTabs rows in one ComponentPreview, a scrollable row of eight items above a fixed row
 * of three, with no extra controls. Each row has its own remembered selected index. Its
 * onClickItem writes the clicked index back, so the next recomposition passes that index as
 * selectedIndex.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.tabs.DmTabs
import ru.melvilor.dmbonus.uikit.compose.tabs.DmTabsDefaults

@Preview
@Composable
fun TabsPreview() {
    val shortText = "Value"
    val longText = "ValueValue"
    // Items are built either with a named title or positionally, with shortText and 200 as the
    // second argument. The long list mixes both forms across its eight items.
    val shortTabs = listOf(
        DmTabsDefaults.Item(title = shortText),
        DmTabsDefaults.Item(title = longText),
        DmTabsDefaults.Item(shortText, 200),
    )
    val longTabs = listOf(
        DmTabsDefaults.Item(title = shortText),
        DmTabsDefaults.Item(title = "ValueValueValue"),
        DmTabsDefaults.Item(shortText, 200),
        DmTabsDefaults.Item(shortText, 200),
        DmTabsDefaults.Item(title = "ValueValueValue"),
        DmTabsDefaults.Item(title = "ValueValueValue"),
        DmTabsDefaults.Item(shortText, 200),
        DmTabsDefaults.Item(shortText, 200),
    )

    // Both indices start at 0 and are kept separately, so a click in one row never changes the
    // selectedIndex passed to the other.
    var selectedIndex1 by remember { mutableIntStateOf(0) }
    var selectedIndex2 by remember { mutableIntStateOf(0) }

    ComponentPreview(
        component = {
            Column {
                DmTabs(
                    items = longTabs,
                    isScrollable = true,
                    selectedIndex = selectedIndex1,
                    onClickItem = { selectedIndex1 = it },
                )
                DmTabs(
                    items = shortTabs,
                    isScrollable = false,
                    selectedIndex = selectedIndex2,
                    onClickItem = { selectedIndex2 = it },
                )
            }
        },
        controls = {},
    )
}
