/*
 * Previews the discount label. Two remembered states for size and fill start at Small and Focus.
 * They drive a DmLabelDiscount with a fixed value of 14 and are handed to LabelDiscountDemoContent
 * so the controls can change them.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscount
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun LabelDiscountPreview() {

    // remember keeps one state object across recompositions; without it each recomposition would
    // reset the size to Small.
    var size = remember { mutableStateOf<DmLabelDiscountDefaults.Size>(DmLabelDiscountDefaults.Size.Small) }
    var fill = remember { mutableStateOf<DmLabelDiscountDefaults.Fill>(DmLabelDiscountDefaults.Fill.Focus) }

    val bgColor = DmTheme.color.primary.normal

    ComponentPreview(
        component = {
            DmLabelDiscount(
                modifier = Modifier.padding(horizontal = 10.dp),
                value = 14,
                size = size.value,
                fill = fill.value,
            )
        },
        controls = remember {
            // Built once inside remember, so the controls keep pointing at the same size and fill
            // states the component reads.
            LabelDiscountDemoContent(
                size,
                fill,
            )
        },
        backgroundColor = bgColor,
    )
}
