/*
 * Builds the body for each index of a dropdown group. Every index renders a DmDropdown with its
 * own title and caption and the shared image, and clicking it stores that index in selectedIndex.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.dropdownitem.DmDropdown

fun DropdownGroupItemContent(
    imageRes: ImageValue.Res,
    selectedIndex: MutableState<Int?>
): @Composable ColumnScope.(Int) -> Unit = { index ->
    val title = "Title $index"
    val caption = "Caption $index"
    val isSelected = (selectedIndex.value == index)
    val onSelect = remember(index) { { selectedIndex.value = index } }
    val value = imageRes
    val onLabelClick = onSelect
    DmDropdown(
        title = title,
        caption = caption,
        selected = isSelected,
        image = value,
        onClick = onLabelClick,
    )
}
