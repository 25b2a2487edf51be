/*
 * Shows a button preview whose look comes from seven remembered states. The same MutableState
 * objects go both into the DmButton call and into ButtonDemoContent, so any write through the
 * controls recomposes the button with the new values. A click only shows a short "Click" toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun buttonPreview() {
    val context = LocalContext.current

    // Each enum state starts at its first declared entry, so reordering the Fill, Size or Kind
    // entries changes what the preview shows first. The button starts enabled and not loading.
    val fill = remember { mutableStateOf(DmButtonDefaults.Fill.entries.first()) }
    val size = remember { mutableStateOf(DmButtonDefaults.Size.entries.first()) }
    val style = remember { mutableStateOf(DmButtonDefaults.Kind.entries.first()) }
    val enable = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(false) }
    val leadingIcon = remember { mutableStateOf(false) }
    val iconColorChange = remember { mutableStateOf(true) }

    val icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash)
    val icon2 = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_success)

    ComponentPreview(
        component = {
            DmButton(
                modifier = Modifier.padding(4.dp).fillMaxWidth(),
                caption = "Caption",
                size = size.value,
                kind = style.value,
                fill = fill.value,
                leadingIcon = if (leadingIcon.value) {
                    // Two flags pick the icon. If leadingIcon is false the icon is null, whatever
                    // iconColorChange says. If leadingIcon is true, iconColorChange true gives the
                    // trash icon and false gives the success icon.
                    if (iconColorChange.value) {
                        icon
                    } else {
                        icon2
                    }
                } else {
                    null
                },
                isEnabled = enable.value,
                isLoading = loading.value,
                onClick = { Toast.makeText(context, "Click", Toast.LENGTH_SHORT).show() }
            )
        },
        controls = remember {
            // The controls are built once, with no remember key. This works because every state
            // passed in is itself remembered and keeps its identity across recompositions.
            ButtonDemoContent(
                fill,
                size,
                style,
                enable,
                loading,
                leadingIcon,
                iconColorChange
            )
        }
    )
}
