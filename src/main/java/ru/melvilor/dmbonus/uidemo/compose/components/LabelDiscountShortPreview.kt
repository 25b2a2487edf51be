/*
 * Preview of the short discount label that pairs the component with a controls object sharing its
 * two states. The label reads both values during composition, so changing a state re-renders it
 * with the new size or fill.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShort
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun previewLabelDiscountShort() {
    // remember keeps the states across recompositions; the preview starts at Small size and Focus
    // fill.
    val sizeState = remember { mutableStateOf(DmLabelDiscountShortDefaults.Size.Small) }
    val fillState = remember { mutableStateOf(DmLabelDiscountShortDefaults.Fill.Focus) }
    ComponentPreview(
        backgroundColor = DmTheme.color.primary.normal,
        component = {
            DmLabelDiscountShort(
                modifier = Modifier.padding(horizontal = 10.dp),
                size = sizeState.value,
                fill = fillState.value
            )
        },
        controls = remember { LabelDiscountShortDemo(sizeState, fillState) }
    )
}
