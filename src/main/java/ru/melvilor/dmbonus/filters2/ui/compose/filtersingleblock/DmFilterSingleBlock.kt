/*
 * Renders a titled card of single-choice filter options as wrapping tags. DmFilterSingleBlock
 * applies the shared block style and vertical padding, then stacks a one-line title over a row of
 * DmTag items built from the block's values. Each tag shows its option title in lowercase,
 * reflects isSelected and forwards taps to that option's own callback. The composable keeps no
 * state, so a tag only changes once the caller passes new data. The previews feed it a six-item
 * mock list with different selected options and widths.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

// базовый компонент фильтра, содержащего группу вариантов единственного выбора, расположенных в строку с переносом
@Composable
internal fun DmFilterSingleBlock(
    blockData: FilterBlock.SingleBlock,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .filterBlockStyle()
            .padding(vertical = 16.dp)
    ) {
        Title(text = blockData.title, modifier = Modifier.padding(horizontal = 16.dp))
        // The title is inset 16 dp, while ContentRow pads itself by only 8 dp, so the tags start
        // closer to the card edge than the title.
        ContentRow(values = blockData.values)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ContentRow(
    values: List<DmFilterSingleBlockData>
) {
    // FlowRow places tags left to right and starts a new line when the next tag does not fit. The
    // 4 dp spacing applies both between tags and between lines.
    FlowRow(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        values.forEach { item ->
            DmTag(
                label = item.title.lowercase(),
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small,
                selected = item.isSelected,
                onClick = { item.onClickVariant?.invoke() },
            )
        }
    }
}

@Composable
private fun Title(
    text: String,
    modifier: Modifier = Modifier
) {
    // A long title is cut to one line with an ellipsis instead of wrapping.
    Text(
        modifier = modifier.padding(bottom = 8.dp),
        text = text,
        style = DmTheme.typography.s100b,
        color = DmTheme.color.stable.textHead,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

// region previews

@Preview
@Composable
private fun DmFilterSingleBlockPreview() {
    DmFilterSingleBlock(
        blockData = FilterBlock.SingleBlock(
            id = "1",
            title = "Фильтр",
            values = getMockList()
        ),
    )
}

@Preview
@Composable
private fun DmFilterSingleBlockSelectedPreview() {
    // copy marks only index 0, "Да", as selected and keeps the other items unchanged.
    DmFilterSingleBlock(
        blockData = FilterBlock.SingleBlock(
            id = "2",
            title = "Фильтр",
            values = getMockList().mapIndexed { index, item ->
                if (index == 0) item.copy(isSelected = true) else item
            }
        ),
    )
}

/**
 * At a width of 240 dp the six tags must wrap onto several lines. Index 3 is the selected tag.
 */
@Preview(widthDp = 240)
@Composable
private fun DmFilterSingleBlockSmallWidthPreview() {
    DmFilterSingleBlock(
        blockData = FilterBlock.SingleBlock(
            id = "3",
            title = "Фильтр",
            values = getMockList().mapIndexed { index, item ->
                if (index == 3) item.copy(isSelected = true) else item
            }
        ),
    )
}

/**
 * The mock items have no click callbacks, so tapping a tag in the previews does nothing.
 */
private fun getMockList() = listOf(
    DmFilterSingleBlockData(
        id = "1",
        title = "Да"
    ),
    DmFilterSingleBlockData(
        id = "2",
        title = "Нет"
    ),
    DmFilterSingleBlockData(
        id = "3",
        title = "Наверное"
    ),
    DmFilterSingleBlockData(
        id = "4",
        title = "Хотя может да"
    ),
    DmFilterSingleBlockData(
        id = "5",
        title = "Или нет"
    ),
    DmFilterSingleBlockData(
        id = "6",
        title = "Сам реши"
    ),
)

// endregion
