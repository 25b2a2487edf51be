/*
 * Draws a filter block for how an order is received, as a column styled by filterBlockStyle with
 * up to two parts: an address section when receivingBlockData is set, and a single-choice
 * delivery-speed block when deliverySpeedData is set. The address section shows a title, the
 * address control and, only when both segment titles are non-null, a two-segment control whose
 * choice goes back through onSelectSegment. Bottom paddings are picked so that whichever element
 * ends the address section gets 16dp of space. A preview builds a sample block with three mock
 * delivery options.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlock
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlV2
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControl
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

/**
ВИД:
- Внутри содержимое два вида
    - Изменяемое поле адреса
    - Поле адреса + SegmentController ( возвращает выбор пользователя внутри сегмента)
*/
@Composable
fun DmFilterReceivingBlock(
    blockData: FilterBlock.ReceivingControlBlock,
    modifier: Modifier = Modifier
) {
    with(blockData) {
        Column(
            modifier = modifier.filterBlockStyle()
        ) {
            val receivingBlock = blockData.receivingBlockData
            val singleBlockSpeedDelivery = blockData.deliverySpeedData

            // Either part may be null; if both are, the styled column is drawn empty. The
            // segmented control gets its 16dp bottom padding only when no delivery-speed block
            // follows it.
            receivingBlock?.let {
                ReceivingAddressContent(
                    data = it,
                    withPaddingUnderSegmentControl = singleBlockSpeedDelivery == null
                )
            }
            singleBlockSpeedDelivery?.let {
                // Drawn below the address section, so it follows it in the column.
                DmFilterSingleBlock(it)
            }
        }
    }
}

/**
 * Draws the address section; withPaddingUnderSegmentControl only affects the segmented control.
 * For example, with both titles set and no speed block, the address control gets 0dp and the
 * segments 16dp; with one title null, the address control gets 16dp, the segments are not drawn
 * and the flag has no effect.
 */
@Composable
private fun ReceivingAddressContent(
    data: DmFilterReceivingBlockData,
    withPaddingUnderSegmentControl: Boolean
) {
    // Brings DmTheme's colors and typography into scope for the title and the segment text style.
    with(DmTheme) {
        val titleText = stringResource(id = R.string.receiving_segment_control_title)
        Text(
            text = titleText,
            color = colors.secondary,
            style = typography.s100b,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
        )
        // The 16dp bottom padding goes here only when either segment title is null. If both are
        // set, the segmented control follows and supplies the spacing.
        DmReceivingControlV2(
            text = data.value,
            kind = data.kind,
            onClick = data.onAddressClick,
            fill = DmReceivingControlDefaults.Fill.PRIMARY_ADDITIONAL,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = if (data.titleFirstSegment == null || data.titleSecondSegment == null) 16.dp else 0.dp)
        )
        // This check is the exact opposite of the address control's padding condition, so exactly
        // one of the two elements ends the section.
        if (data.titleSecondSegment != null && data.titleFirstSegment != null) {
            DmSegmentedControl(
                modifier = Modifier
                    .padding(top = 4.dp, start = 8.dp, end = 8.dp)
                    .padding(bottom = if (withPaddingUnderSegmentControl) 16.dp else 0.dp),
                fill = DmSegmentedControlDefaults.Fill.SPECIAL_ADDITIONAL,
                selectedSegment = data.selectedSegment,
                segmentTextFirst = data.titleFirstSegment,
                segmentTextSecond = data.titleSecondSegment,
                onSelect = data.onSelectSegment,
                textStyle = typography.s70
            )
        }
    }
}

/**
 * The sample data is built inside the composable because stringResource can only be called during
 * composition.
 */
@Preview
@Composable
private fun DmFilterReceivingBlockPreview() {
    with(
        FilterBlock.ReceivingControlBlock(
            receivingBlockData = DmFilterReceivingBlockData(
                value = "Способ получения",
                kind = ReceivingControlItemV2.Kind.MELVILOR,
                onAddressClick = {},
                titleFirstSegment = stringResource(id = R.string.segmented_control_in_my_store),
                titleSecondSegment = stringResource(id = R.string.segmented_control_all_products),
                onSelectSegment = {}
            ),
            deliverySpeedData = FilterBlock.SingleBlock(
                id = "1",
                title = "Срок получения",
                items = getMockList()
            )
        )
    ) {
        DmFilterReceivingBlock(
            blockData = this
        )
    }
}

/**
 * Three delivery options with the first one preselected, so the preview shows a selected state.
 */
private fun getMockList(): List<DmFilterSingleBlockData> = listOf(
    DmFilterSingleBlockData("1", "Получить за 1-2 часа", isSelected = true),
    DmFilterSingleBlockData("2", "Сегодня или завтра"),
    DmFilterSingleBlockData("3", "До 5 дней")
)
