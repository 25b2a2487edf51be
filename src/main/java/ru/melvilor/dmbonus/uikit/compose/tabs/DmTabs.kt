/*
 * Draws a themed Material 3 tab row from a list of items, using a scrollable or a fixed row
 * depending on a flag. Both rows share the same indicator and item composables, so the highlighted
 * tab and the indicator both follow the caller's selectedIndex. A click only reports an index
 * through the callback, so the caller must update selectedIndex for the selection to move.
 */
package ru.melvilor.dmbonus.uikit.compose.tabs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DmTabs(
    modifier: Modifier = Modifier,
    items: List<DmTabsDefaults.Item>,
    isScrollable: Boolean = false,
    selectedIndex: Int,
    onClickItem: ((Int) -> Unit)? = null
) {
    when (isScrollable) {
        // Zero edge padding and zero minimum tab width remove the row's start inset and stop
        // narrow labels being widened.
        true -> PrimaryScrollableTabRow(
            modifier = modifier,
            edgePadding = 0.dp,
            minTabWidth = 0.dp,
            selectedTabIndex = selectedIndex,
            containerColor = Color.Unspecified,
            contentColor = Color.Unspecified,
            indicator = { DmTabIndicator(this, selectedIndex) },
            divider = { HorizontalDivider() }
        ) {
            DmTabsItems(items, selectedIndex, onClickItem)
        }

        false -> PrimaryTabRow(
            modifier = modifier,
            selectedTabIndex = selectedIndex,
            containerColor = Color.Unspecified,
            contentColor = Color.Unspecified,
            indicator = { DmTabIndicator(this, selectedIndex) },
            divider = { HorizontalDivider() }
        ) {
            DmTabsItems(items, selectedIndex, onClickItem)
        }
    }
}

@Composable
private fun DmTabsItems(
    items: List<DmTabsDefaults.Item>,
    selectedIndex: Int,
    onTabSelected: ((Int) -> Unit)?
) {
    // The list position is the index each tab compares with selectedIndex and passes to the click
    // callback.
    items.forEachIndexed { index, item ->
        DmTabItem(index, selectedIndex, item, onTabSelected)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DmTabIndicator(indicatorScope: TabIndicatorScope, selectedIndex: Int) {
    // The indicator is 3 dp high in the theme's primary color, and tabIndicatorOffset places it
    // under the selected tab.
    TabRowDefaults.PrimaryIndicator(
        modifier = with(indicatorScope) { Modifier.tabIndicatorOffset(selectedIndex) },
        width = Dp.Unspecified,
        height = 3.dp,
        color = DmTheme.color.primary.normal
    )
}

@Composable
private fun DmTabItem(
    index: Int,
    selectedIndex: Int,
    item: DmTabsDefaults.Item,
    onTabSelected: ((Int) -> Unit)?
) {
    // The selected tab uses the secondary color, while unselected tabs use primary, which is also
    // the indicator's color.
    val selectedTextColor = DmTheme.color.secondary.normal
    val unselectedTextColor = DmTheme.color.primary.normal

    Tab(
        selected = selectedIndex == index,
        onClick = { onTabSelected?.invoke(index) },
        text = { DmTabText(item = item) },
        selectedContentColor = selectedTextColor,
        unselectedContentColor = unselectedTextColor
    )
}

@Composable
private fun DmTabText(item: DmTabsDefaults.Item) {
    Text(
        text = buildString {
            append(item.title)
            // For example, title "Orders" with badge 3 gives "Orders (3)", and a null badge gives
            // just "Orders".
            item.badge?.let { badge ->
                append(" ($badge)")
            }
        },
        style = DmTheme.typography.s100b
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Only the theme is composed here, so the preview shows an empty background.
    DmTheme {
    }
}
