/*
 * Draws a filter block with several selectable values: a title row, an optional search field and a
 * flow row of tags that ends in an "all" tag. DmFilterMultipleBlock reads everything from a
 * FilterBlock.MultipleBlock and sends user actions back through its onShowMoreClick callback,
 * passing true from the search field's end icon and false from the title and the "all" tag. Two
 * local flags link the parts. A tag click can turn the title into a clickable row with an arrow,
 * and pressing "all" in a block that expands in place makes the tags row show every value.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextField
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

@Composable
internal fun DmFilterMultipleBlock(
    blockData: FilterBlock.MultipleBlock,
    modifier: Modifier = Modifier
) {
    // Set by the tags row when a value is clicked; makes the title clickable and shows the arrow
    var isValueChanged by remember { mutableStateOf(false) }
    // Uses rememberSaveable, so the expanded state survives recreation, while isValueChanged uses
    // plain remember and starts again at false. Nothing in this code sets this flag back to false.
    var isNeedToShowAllValues by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier
            .filterBlockStyle()
            .padding(vertical = 16.dp)
    ) {
        // True only when there are no values, no selected values and the filter is hidden. In that
        // case the title gets no bottom padding. HiddenFilterPreview (empty values, isHiddenFilter
        // = true) gives 0.dp, and the other previews give 8.dp.
        val showAll = blockData.values.isNullOrEmpty()
            && blockData.selectedValues.isNullOrEmpty()
            && blockData.isHiddenFilter

        TitleRow(
            title = blockData.title,
            onTitleClick = blockData.onShowMoreClick?.let {
                // Wraps the callback as a no-argument function passing false. When onShowMoreClick
                // is null, onTitleClick is null too and clicking the title does nothing.
                fun() {
                    blockData.onShowMoreClick?.invoke(false)
                }
            },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = if (showAll) 0.dp else 8.dp
                ),
            isShowMoreMode = isValueChanged || blockData.isHiddenFilter
        )

        // The field appears only when hasSearHint is true. Its text state is created here and kept
        // across recompositions of this block.
        if (blockData.hasSearHint) {
            val searchFieldState = rememberTextFieldState()
            DmTextField(
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
                state = searchFieldState,
                placeholder = stringResource(R.string.search_hint),
                fill = DmTextFieldDefaults.Fill.AdditionalOutlined,
                size = DmTextFieldDefaults.Size.Small,
                readOnly = false,
                singleLine = true,
                onEndIconClick = blockData.onShowMoreClick?.let {
                    // The end icon passes true, which is the only way in this code that the
                    // callback receives true rather than false.
                    fun () {
                        blockData.onShowMoreClick?.invoke(true)
                    }
                }
            )
        }

        // Selected values go in as headItems alongside the plain values. Scrolling is turned off
        // for blocks that expand in place, because they grow instead.
        AdaptiveTagsFlowRow(
            dataList = blockData.values.orEmpty(),
            showAllValues = isNeedToShowAllValues,
            showAllContent = {
                val onShowAllClick = fun () {
                    // In-place blocks flip the saveable flag, and the tags row recomposes showing
                    // all values. Other blocks hand off to the callback, and nothing happens if it
                    // is null.
                    if (blockData.isExpandableInPlace) {
                        isNeedToShowAllValues = true
                    } else {
                        blockData.onShowMoreClick?.invoke(false)
                    }
                }
                ShowMoreTagContent(onShowAllClick)
            },
            modifier = Modifier
                .padding(horizontal = 8.dp),
            headItems = blockData.selectedValues.orEmpty(),
            onDataClick = {
                isValueChanged = it
            },
            canScroll = !blockData.isExpandableInPlace
        )
    }
}

@Composable
private fun TitleRow(
    title: String,
    onTitleClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isShowMoreMode: Boolean
) {
    // The click has no ripple and is enabled only in show-more mode, so the title reacts only
    // while the arrow is visible.
    Row(
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = isShowMoreMode
            ) { onTitleClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the text the width left after the 16dp arrow. A long title, as in the
        // long-title preview, is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DmTheme.typography.s100b,
            color = DmTheme.color.base.primary
        )
        if (isShowMoreMode) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                contentDescription = title,
                colorFilter = ColorFilter.tint(DmTheme.color.icon.tertiary),
            )
        }
    }
}

@Composable
internal fun ShowMoreTagContent(
    onShowMoreTagClick: (() -> Unit)? = null
) {
    // The tag is never drawn as selected. With the default null onClick, the tag has no click
    // handler.
    DmTag(
        text = stringResource(R.string.filter_short_all),
        style = DmTheme.typography.s70b,
        fill = DmTagDefaults.Fill.Additional,
        size = DmTagDefaults.Size.Small,
        isSelected = false,
        onClick = onShowMoreTagClick
    )
}

@Composable
@Preview
private fun DmFilterMultipleBlockPreview() {
    // Turns on the search field and clears every selection, including the one on the "Нет" item.
    val list = getMockList()
    DmFilterMultipleBlock(
        FilterBlock.MultipleBlock(
            id = "1",
            title = "Фильтр",
            values = list.map {
                it.copy(isSelected = false)
            },
            hasSearHint = true
        )
    )
}

@Composable
@Preview
private fun DmFilterMultipleBlockSelectedPreview() {
    // Takes only the first two mock items and keeps their flags, so "Нет" stays selected and no
    // search field is shown.
    val list = getMockList()
    DmFilterMultipleBlock(
        FilterBlock.MultipleBlock(
            id = "2",
            title = "Фильтр",
            values = list.take(2)
        )
    )
}

@Composable
@Preview
private fun DmFilterMultipleBlockLongTitlePreview() {
    // Builds 26 tags from 'a' to 'z'. Each value is the character's hash code as text; for 'a'
    // that is "97".
    val list = ('a'..'z').map {
        DmFilterMultipleBlockData(
            value = it.hashCode().toString(),
            title = it.toString()
        )
    }

    DmFilterMultipleBlock(
        FilterBlock.MultipleBlock(
            id = "3",
            title = "Фильтр с очень длиннным, предлинным названием",
            values = list.map {
                it.copy(isSelected = false)
            }
        )
    )
}

@Composable
@Preview
private fun HiddenFilterPreview() {
    // With no values and isHiddenFilter set, showAll and isShowMoreMode are both true, so the
    // title shows the arrow and has no bottom padding.
    DmFilterMultipleBlock(
        FilterBlock.MultipleBlock(
            id = "4",
            title = "Фильтр с очень длиннным, предлинным названием",
            values = emptyList(),
            isHiddenFilter = true
        )
    )
}

@Composable
private fun getMockList() = listOf(
    DmFilterMultipleBlockData(
        value = "1",
        title = "Да",
    ),
    DmFilterMultipleBlockData(
        value = "2",
        title = "Нет",
        isSelected = true,
    ),
    DmFilterMultipleBlockData(
        value = "3",
        title = "Наверное",
    )
)
