/*
 * Renders a filter block of category radio rows, one per entry in the block's category list, each
 * indented by its nesting level, followed by an optional show-more button. Titles, selection flags
 * and click handlers all come from the CategoryBlock passed in. The composable keeps no state, so
 * a selection change shows only when a new blockData arrives.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadio
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Each row gets a divider except the last one; when the show-more button is present, the last row
 * gets one too, which separates it from the button.
 */
@Composable
fun DmFilterCategoryBlock(
    blockData: FilterBlock.CategoryBlock,
    modifier: Modifier = Modifier
) {
    // filterBlockStyle comes before padding, so the 16dp by 8dp inset lies inside the styled area.
    // Indent example: a level 1 row gets 16dp start padding and a level 2 row gets 32dp.
    Column(
        modifier = modifier
            .filterBlockStyle()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Категории
        blockData.categoryList.forEachIndexed { index, category ->
            DmRadio(
                modifier = Modifier.padding(start = (category.level * 16).dp),
                kind = DmRadioDefaults.Kind.Payment(),
                title = category.title.orEmpty(),
                isSelected = category.isSelected,
                isDividerVisible = index != blockData.categoryList.lastIndex || blockData.showMoreButtonText != null,
                onClick = category.onCategoryClick
            )
        }

        // Кнока показать ещё
        if (blockData.showMoreButtonText != null) {
            // Shown only when showMoreButtonText is non-null. onShowMoreClick is passed through
            // unchanged and may be null.
            DmButtonNarrow(
                modifier = Modifier.height(40.dp),
                state = DmButtonNarrowDefaults.State(
                    text = blockData.showMoreButtonText,
                    textStyle = DmTheme.typography.s100b,
                    size = DmButtonNarrowDefaults.Size.Large,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    onClick = blockData.onShowMoreClick
                )
            )
        }
    }
}

@Preview
@Composable
private fun DmFilterCategoryBlockPreview() {
    // Five categories: the first is selected at level 0 and the rest sit one level deeper. The
    // button text is set, so every row shows a divider.
    DmFilterCategoryBlock(
        blockData = FilterBlock.CategoryBlock(
            categoryList = listOf(
                DmFilterCategoryBlockData("1", "Одежда и обувь", true, 0, null),
                DmFilterCategoryBlockData("2", "Ножи и топоры", false, 1, null),
                DmFilterCategoryBlockData("3", "Химия", false, 1, null),
                DmFilterCategoryBlockData("4", "Краски", false, 1, null),
                DmFilterCategoryBlockData("5", "Крепкий алкоголь", false, 1, null),
            ),
            showMoreButtonText = "Показать ещё 3 категории",
            onShowMoreClick = null
        )
    )
}
