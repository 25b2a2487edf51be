/*
 * Renders a numeric range filter as a styled column with an optional title, two side-by-side
 * digit-only text fields for the lower and upper bound, and an optional wrapping row of shortcut
 * tags. DmFilterRangeBlock applies the block style and 16dp vertical padding, then hands the
 * FilterBlock.RangeBlock to DmFilterRangeBlockContent. The content reads everything from that
 * block. The fields edit the block's own TextFieldState objects, so typed values live in the block
 * data and not in this UI. Either field reporting a loss of focus calls the block's selection
 * listener. The previews build sample blocks with no listener.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterrangeblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
fun DmFilterRangeBlock(
    blockData: FilterBlock.RangeBlock,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .filterBlockStyle()
            .padding(vertical = 16.dp)
    ) {
        // One padding modifier is reused by both the ranges row and the shortcuts row, so they
        // share the 8dp horizontal inset. The title row does not get it and sets its own 16dp
        // start and end padding.
        DmFilterRangeBlockContent(blockData, Modifier.defaultHorizontalPadding())
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DmFilterRangeBlockContent(
    blockData: FilterBlock.RangeBlock,
    modifier: Modifier = Modifier
) {
    // A null title drops the title row entirely, so the range fields move up to the top padding.
    blockData.title?.let {
        TitleRow(it)
    }
    RangesRow(
        blockData.valueFrom,
        blockData.valueTo,
        blockData.selectionListener,
        modifier
    )
    // Null shortcuts omit the FlowRow. An empty list still emits the row with its 4dp top padding
    // but no tags.
    blockData.shortcuts?.let { shortcuts ->
        FlowRow(
            modifier = modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            shortcuts.forEach {
                // Tags are drawn in list order from their state objects as given. Nothing here
                // links a tag to the range fields.
                DmTag(tagState = it)
            }
        }
    }
}

@Composable
private fun TitleRow(
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp, start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text the rest of the row width, so a long title is cut to one line
        // with an ellipsis instead of wrapping.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = DmTheme.typography.s100b,
            color = DmTheme.color.text.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun RangesRow(
    valueFrom: TextFieldState,
    valueTo: TextFieldState,
    selectionCallbackNullable: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The selection callback fires once a field loses focus
    val selectionCallback = { hasFocus: Boolean ->
        if (!hasFocus) {
            // A null listener turns focus loss into a no-op, and gaining focus never calls the
            // listener.
            selectionCallbackNullable?.invoke()
        }
    }
    // Both fields get the same lambda, so leaving either bound notifies the listener. Moving focus
    // from the lower field to the upper one still fires it once, for the lower field's loss of
    // focus.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RangeField(
            valueFrom,
            selectionCallback
        )
        RangeField(
            valueTo,
            selectionCallback
        )
    }
}

@Composable
private fun RowScope.RangeField(
    value: TextFieldState,
    selectionCallback: (hasFocus: Boolean) -> Unit
) {
    // weight(1f) on both fields splits the row width evenly after the 8dp gap. The digits-only
    // input transformation filters edits before they reach the shared state. The grouped output
    // transformation, with group size 3, shapes how the value is shown.
    DmTextField(
        fill = DmTextFieldDefaults.Fill.AdditionalOutlined,
        size = DmTextFieldDefaults.Size.Small,
        modifier = Modifier.weight(1f),
        textFieldState = value,
        inputTransformation = DmTextFieldDefaults.digitsOnlyInputTransformation(),
        outputTransformation = DmTextFieldDefaults.groupedOutputTransformation(3),
        onFocusChanged = selectionCallback,
    )
}

@Preview
@Composable
private fun DmFilterRangeBlockPreview() {
    val valueFrom = TextFieldState("9")
    // An initial TextFieldState text does not pass through the input transformation, so the space
    // in "99 999" stays in the state.
    val valueTo = TextFieldState("99 999")
    val blockData = FilterBlock.RangeBlock(
        "1",
        valueFrom,
        valueTo,
        null
    )
    DmFilterRangeBlock(blockData)
}

@Preview
@Composable
private fun DmFilterRangeBlockSelectedPreview() {
    val valueFrom = TextFieldState("9")
    val valueTo = TextFieldState("99 999")
    val blockData = FilterBlock.RangeBlock(
        "2",
        valueFrom,
        valueTo,
        null
    )
    DmFilterRangeBlock(blockData)
}

@Preview
@Composable
private fun DmFilterRangeBlockShortcutsPreview() {
    val valueFrom = TextFieldState("9")
    val valueTo = TextFieldState("99 999")
    // The first two shortcut states are identical, so this preview renders the same tag twice.
    val blockData = FilterBlock.RangeBlock(
        "3",
        valueFrom,
        valueTo,
        listOf(
            DmTagDefaults.State(
                "от 1000",
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small
            ),
            DmTagDefaults.State(
                "от 1000",
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small
            ),
            DmTagDefaults.State(
                "от 1000 до 5000",
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small
            ),
            DmTagDefaults.State(
                "до 19 999",
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small
            ),
            DmTagDefaults.State(
                "от 0 до 999 999",
                fill = DmTagDefaults.Fill.Additional,
                size = DmTagDefaults.Size.Small
            )
        )
    )
    DmFilterRangeBlock(blockData)
}

/**
 * This 8dp inset is applied inside the column's block style and its 16dp vertical padding.
 */
private fun Modifier.defaultHorizontalPadding(): Modifier {
    return padding(horizontal = 8.dp)
}
