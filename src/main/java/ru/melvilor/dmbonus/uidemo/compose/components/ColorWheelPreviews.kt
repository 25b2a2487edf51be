/*
 * Previews DmColorWheel with a radio group that switches its variant enum.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheel
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults

@Preview
@Composable
fun ColorWheelPreview() {
    // remember keeps the chosen variant across recompositions, and PURPLE is only the starting
    // value. The wheel reads variant.value.variant, so any write to this state recomposes it.
    val variant = remember { mutableStateOf(DmColorWheelDefaults.Variants.PURPLE) }
    ComponentPreview(
        component = {
            DmColorWheel(
                variant = variant.value.variant
            )
        },
        controls = { radioGroupForEnum(variant, DmColorWheelDefaults.Variants.entries) }
    )
}
