/*
 * Shows DmLabelRound with a single control that picks its type from every
 * DmLabelRoundDefaults.Type entry. The radio group writes into the remembered state, and reading
 * type.value inside the component lambda makes the label recompose with the chosen type.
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
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uikit.compose.labelround.DmLabelRound
import ru.melvilor.dmbonus.uikit.compose.labelround.DmLabelRoundDefaults

@Preview
@Composable
fun LabelRoundPreview() {

    // The preview opens on the first declared Type entry.
    val type = remember { mutableStateOf(DmLabelRoundDefaults.Type.entries.first()) }

    ComponentPreview(
        component = {
            DmLabelRound(
                modifier = Modifier.padding(4.dp),
                type = type.value
            )
        }
    ) {
        radioGroupForEnum(type, DmLabelRoundDefaults.Type.entries)
    }
}
