/*
 * Shows the happy-birthday drawable inside ComponentPreview, with one switch in the controls list
 * that toggles the boolean passed to DmImage. Both states are held with remember, so they persist
 * across recompositions of the preview but reset when it leaves composition.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.common.DmImageColorFilter
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitch

@Preview
@Composable
fun BirthdayImagePreview() {
    // Starts true, and is read by both DmImage and the switch, so flipping it recomposes both of
    // them.
    val selected = remember { mutableStateOf(true) }
    val selectedOld = remember { mutableStateOf(false) }
    ComponentPreview(
        component = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The flag goes in as the second positional argument, next to a drawable resource
                // with DmImageColorFilter.None.
                DmImage(
                    Modifier.align(Alignment.Center),
                    selected.value,
                    value = ImageValue.Res(
                        R.drawable.ic_art_happybirthday2,
                        DmImageColorFilter.None
                    )
                )
            }
        },
        controls = {
            item {
                // Copies the current value into selectedOld before inverting selected, so that
                // state always holds the value from before the latest click.
                DmSwitch(value = "ColorFilter", isSelected = selected.value, onClick = {
                    selectedOld.value = selected.value
                    selected.value = !selected.value
                })
            }
        }
    )
}
