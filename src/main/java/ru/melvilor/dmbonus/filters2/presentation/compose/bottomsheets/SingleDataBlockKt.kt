/*
 * Renders a SingleData sheet body as a column of simple radio buttons with 16 dp padding, one
 * button per value, in list order.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadio
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults

@Composable
internal fun SheetItemContent(
    data: BottomSheetData.SingleData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each radio shows its item's isSelected and forwards clicks to that item's own
        // onClickVariant. Nothing here changes selection, so a new check appears only when the
        // data is rebuilt.
        data.values.forEach { item ->
            DmRadio(
                checked = item.isSelected,
                kind = DmRadioDefaults.Kind.Simple,
                title = item.title,
                onClick = item.onClickVariant
            )
        }
    }
}
