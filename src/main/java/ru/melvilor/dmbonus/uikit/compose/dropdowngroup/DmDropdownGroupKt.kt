package ru.melvilor.dmbonus.uikit.compose.dropdowngroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.dropdownitem.DmDropdown
import ru.melvilor.dmbonus.uikit.compose.radiobox.DmRadioBox

/**
 * DmDropdownGroup represents compose version of group (part) of view from groups of items.
 * It can be viewed as [Column] and clients can use another composable components inside it.
 *
 * @param text title of the group and subtitle for composable components inside
 * @param dividerContent provide content that will be drawn above items if needed.
 * @param titleTextAppearance style for title
 * @param content composable section that will be drawn in the column
 */
@Composable
fun DmDropdownGroup(
    text: String?,
    modifier: Modifier = Modifier,
    dividerContent: @Composable (() -> Unit)? = DmDropdownGroupDefaults.defaultDivider,
    titleTextAppearance: TextStyle = DmDropdownGroupDefaults.valueStyle,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier) {
        // The header overload is called without the caller's modifier, so that modifier sizes only
        // the outer Column while the header keeps its own padding.
        DmDropdownGroup(text, dividerContent = dividerContent, titleTextAppearance = titleTextAppearance)

        content()
    }
}

/**
 * DmDropdownGroup represents compose version of group (part) of view from groups of items. You can use it
 * as a part of [LazyColumn] or [LazyVerticalGrid]. It draws its [groupItems] inside a [Column], one after another,
 * using [itemContent] for each of them.
 *
 * @param text title of the group and subtitle for composable components inside
 * @param groupItems provides items for an list group that can constitute a part of group
 * @param dividerContent provide content that will be drawn above items if needed.
 * @param titleTextAppearance style for title
 * @param itemContent composer that provide the [T] item for content
 */
@Composable
fun <T> DmDropdownGroup(
    text: String?,
    groupItems: List<T>,
    modifier: Modifier = Modifier,
    dividerContent: @Composable (() -> Unit)? = DmDropdownGroupDefaults.defaultDivider,
    titleTextAppearance: TextStyle = DmDropdownGroupDefaults.valueStyle,
    itemContent: @Composable ColumnScope.(item: T) -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start, modifier = modifier) {
        DmDropdownGroup(text, dividerContent = dividerContent, titleTextAppearance = titleTextAppearance)

        // Every item is composed at once, in order, inside this Column, with no laziness. An empty
        // list draws only the header.
        groupItems.forEach { elem ->
            itemContent.invoke(this, elem)
        }
    }
}

/**
 * Draws the optional divider and, below it, the group title.
 */
@Composable
fun DmDropdownGroup(
    text: String?,
    modifier: Modifier = Modifier,
    dividerContent: @Composable (() -> Unit)? = DmDropdownGroupDefaults.defaultDivider,
    titleTextAppearance: TextStyle = DmDropdownGroupDefaults.valueStyle,
) {
    // The 16dp horizontal and 8dp vertical padding wraps only the divider and title. Items in the
    // overloads above sit outside it and are not padded.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // A null dividerContent skips the divider, but the padding still applies.
        dividerContent?.invoke()

        // With a null text no title is drawn, so this Column holds just the divider and the
        // padding.
        if (text != null) {
            Text(
                text = text,
                color = DmDropdownGroupDefaults.valueColor,
                style = titleTextAppearance,
                modifier = Modifier.padding(top = 16.dp),
            )
        }
    }
}

/**
 * A font scale of 2 checks the title at doubled text size.
 */
@Preview(widthDp = 300, showBackground = true, fontScale = 2f)
@Composable
private fun ScaledPreview() {
    DmDropdownGroup(text = "Value")
}

@Composable
@Preview(widthDp = 300, showBackground = true, fontScale = 2f)
private fun OnlyDividerPreview() {
    // A null title and an empty list leave only the padded default divider on screen.
    DmDropdownGroup(text = null, groupItems = emptyList<String>()) {}
}

@Composable
@Preview(device = Devices.NEXUS_5, showBackground = true, widthDp = 300)
private fun WithDropdownPreview() {
    // One selection state is shared by every group, so choosing an item in one group clears the
    // choice in the others.
    var selectedItem by remember { mutableStateOf<Int?>(null) }
    val crowdItems = remember {
        // Splitting 0 until 12 into chunks of 4 gives three pairs: (0, [0..3]), (1, [4..7]) and
        // (2, [8..11]). Item values are unique across groups.
        val elem = 0 until 12
        elem.chunked(4).mapIndexed { index, row -> index to row }
    }
    val icon = ImageValue.Res(R.drawable.ic_24_placeholder)
    val modifier = Modifier.fillMaxSize()

    // Inside the item lambda, `index` is the item value and shadows the group index. Selection
    // compares against that value.
    LazyColumn(modifier = modifier, content = {
        items(crowdItems) { (index, row) ->
            DmDropdownGroup(text = "Value $index", groupItems = row) { index ->
                DmDropdown(
                    title = "Title $index",
                    caption = "Caption $index",
                    selected = selectedItem == index,
                    leadingIcon = icon,
                    onClick = { selectedItem = index },
                )
            }
        }
    })
}

@Composable
@Preview(device = Devices.NEXUS_5, showBackground = true, widthDp = 300)
private fun WithMultipleTypesPreview() {
    var selectedItem by remember { mutableStateOf<Int?>(null) }
    val crowdItems = remember {
        val elem = 0 until 12
        elem.chunked(4).mapIndexed { index, row -> index to row }
    }
    val rowItems = (0..5).map { "item $it" }
    val icon = ImageValue.Res(R.drawable.ic_24_placeholder)
    val modifier = Modifier.fillMaxSize()

    LazyColumn(modifier = modifier, content = {
        item {
            // This group drops its divider, and the Divider item below separates it from the
            // groups that follow.
            DmDropdownGroup(text = "Horizontal group", dividerContent = null) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(rowItems) { row ->
                        DmRadioBox(title = row)
                    }
                }
            }
        }
        item {
            Divider(color = DmDropdownGroupDefaults.dividerColor)
        }

        items(crowdItems) { (index, row) ->
            DmDropdownGroup(text = "Value $index", groupItems = row) { index ->
                DmDropdown(
                    title = "Title $index",
                    caption = "Caption $index",
                    selected = selectedItem == index,
                    leadingIcon = icon,
                    onClick = { selectedItem = index },
                )
            }
        }
    })
}
