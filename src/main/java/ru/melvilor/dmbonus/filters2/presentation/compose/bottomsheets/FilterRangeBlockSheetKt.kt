/*
 * Shows the range filter from the bottom sheet's RangeData. The data is rebuilt as a
 * FilterBlock.RangeBlock and drawn with DmFilterRangeBlockContent inside a padded column.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filterrangeblock.DmFilterRangeBlockContent

@Composable
internal fun FilterRangeBlockContent(
    data: BottomSheetData.RangeData,
    modifier: Modifier = Modifier
) {
    // The 16 dp padding on all sides is added after the caller's modifier.
    Column(modifier.padding(16.dp)) {
        DmFilterRangeBlockContent(
            filter = FilterBlock.RangeBlock(
                title = data.title,
                collapsed = null,
                fromValue = data.fromValue,
                toValue = data.toValue,
                shortcuts = data.shortcuts,
                onRangeChange = data.onRangeChange
            )
        )
    }
}
