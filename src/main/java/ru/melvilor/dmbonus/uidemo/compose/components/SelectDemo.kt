/*
 * Shows DmSelect with switches and radio groups for its flags, fill and size. The text and icon
 * shown are derived from the flags on every recomposition. The preview opens with a short value,
 * an icon, Large size and AdditionalOutlined fill, enabled, and with no focus, error or trimming.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.select.DmSelect
import ru.melvilor.dmbonus.uikit.compose.select.DmSelectDefaults

@Preview
@Composable
fun SelectPreview() {

    val context = LocalContext.current

    val shortValue = "Value"
    // The long text lets the trimmed switch be tried on content that exceeds one line.
    val longValue = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus tempus placerat vestibulum."

    val fill = remember { mutableStateOf(DmSelectDefaults.Fill.AdditionalOutlined) }
    val size = remember { mutableStateOf(DmSelectDefaults.Size.Large) }
    val hasValue = remember { mutableStateOf(true) }
    val hasIcon = remember { mutableStateOf(true) }
    val isEnabled = remember { mutableStateOf(true) }
    val isError = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    val isTrimmed = remember { mutableStateOf(false) }
    val withLargeText = remember { mutableStateOf(false) }

    // hasValue takes priority, so with it off the value is empty even when withLargeText is on.
    // With hasValue on, withLargeText picks the long text and otherwise the short one is used.
    val value = when {
        hasValue.value.not() -> ""
        withLargeText.value -> longValue
        else -> shortValue
    }
    // With the switch off, DmSelect gets a null icon.
    val icon = if (hasIcon.value) ImageValue.Res(R.drawable.ic_24_placeholder) else null

    // DmSelect takes its arguments by position, and several adjacent ones are Booleans (isFocused,
    // isEnabled, isTrimmed, isError). Their order here must follow DmSelect's parameter order,
    // because a swap would still compile.
    ComponentPreview(
        component = {
            DmSelect(
                Modifier.padding(8.dp),
                "Label",
                value,
                size.value,
                fill.value,
                icon,
                isFocused.value,
                "Error text",
                isEnabled.value,
                isTrimmed.value,
                isError.value
            ) {
                // The trailing lambda is DmSelect's click handler, which only confirms the tap
                // with a Toast.
                Toast.makeText(context, "onClick", Toast.LENGTH_SHORT).show()
            }
        }
    ) {
        switchItem(hasIcon, "Icon")
        switchItem(isEnabled, "isEnabled")
        switchItem(isFocused, "isFocused")
        switchItem(isError, "isError")
        switchItem(hasValue, "hasValue")
        switchItem(withLargeText, "withLargeText")
        switchItem(isTrimmed, "trimmed")
        // Each radio group lists every entry of its enum and writes the chosen one back into the
        // state that the component reads.
        radioGroupForEnum(fill, DmSelectDefaults.Fill.entries)
        radioGroupForEnum(size, DmSelectDefaults.Size.entries)
    }
}
