/*
 * Shows a text field preview whose fill, size, optional label and icons, enabled, error and
 * loading flags and unfocused highlight come from remembered states that TextFieldDemoContent also
 * receives. The component reads these states on every recomposition, so a control that changes one
 * redraws the field with the matching options. The field starts with the text "Value". When its
 * trailing action is shown, it uses a box icon and runs TrailingIconClickToastAction on click.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldDefaults
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextField
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun textFieldPreview() {
    val context = LocalContext.current

    // Enum states start at their first declared entry. The field starts enabled, with every other
    // flag off.
    val fill = remember { mutableStateOf(DmTextFieldDefaults.Fill.entries.first()) }
    val size = remember { mutableStateOf(DmTextFieldDefaults.Size.entries.first()) }
    val label = remember { mutableStateOf(false) }
    val leadingIcon = remember { mutableStateOf(false) }
    val trailingIcon = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    val isError = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val fixedBackground = remember { mutableStateOf(false) }

    val truckIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_16_ship_instore)
    val boxIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box)
    // The click lambda is remembered with context as its key, so the same lambda instance is
    // passed while context stays the same. Each click builds a new TrailingIconClickToastAction
    // and invokes it.
    val gearAction = DmTextFieldDefaults.TrailingIcon(
        image = boxIcon,
        onClick = remember(context) { { TrailingIconClickToastAction(context).invoke() } }
    )

    // The text state is remembered inside the component lambda. Edits survive the toggles but
    // restart from "Value" if the component leaves composition. errorText is set only with
    // isError.
    ComponentPreview(
        component = {
            val state = rememberTextFieldState(initialText = "Value")
            DmTextField(
                modifier = Modifier,
                value = state,
                label = if (label.value) "Label" else null,
                leadingImage = if (leadingIcon.value) truckIcon else null,
                trailingIcon = if (trailingIcon.value) gearAction else null,
                enabled = isEnabled.value,
                isError = isError.value,
                isLoading = isLoading.value,
                fill = fill.value,
                size = size.value,
                errorText = if (isError.value) "Error" else null,
                highlightUnfocused = fixedBackground.value,
            )
        },
        controls = remember {
            // Built once without a key. This holds because each state passed in is remembered and
            // stays the same object.
            TextFieldDemoContent(
                fill,
                size,
                label,
                leadingIcon,
                trailingIcon,
                isEnabled,
                isError,
                isLoading,
                fixedBackground
            )
        }
    )
}
