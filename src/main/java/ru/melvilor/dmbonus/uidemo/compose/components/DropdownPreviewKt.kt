/*
 * Previews the dropdown item with every option switchable at run time. Each option lives in a
 * remembered state that the dropdown reads on recomposition. ChipsDemoLambda receives the same
 * state objects, so its controls change what the dropdown shows. Clicking the dropdown itself
 * flips the selection flag.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.dropdownitem.DmDropdown
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun DropdownPreview() {
    val fonts = DmTheme.typography
    // Pairs each typography property's name with its current value, e.g. "s100" to the s100 style,
    // so a control can list the styles by name.
    val styles =
        listOf(fonts::s100, fonts::s70, fonts::s125b, fonts::s150)
            .map {
                it.name to it.get()
            }
    // Starts on the first two entries, s100 for the title and s70 for the hint, so the list needs
    // at least two styles.
    val selectedStyle = remember { mutableStateOf(styles[0]) }
    val hintStyle = remember { mutableStateOf(styles[1]) }

    // The leading icon also serves as the image when hasImage is on.
    val leadingIcon = ImageValue.Res(R.drawable.ic_24_placeholder)
    val trailingIcon = ImageValue.Res(R.drawable.ic_noimage)

    val isSelected = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    val hasHint = remember { mutableStateOf(true) }
    val hasLeadingIcon = remember { mutableStateOf(true) }
    val hasTrailingIcon = remember { mutableStateOf(false) }
    val hasImage = remember { mutableStateOf(false) }
    val isLongText = remember { mutableStateOf(false) }

    val text = if (isLongText.value) {
        "Невероятно длинный текст, который не влезает в одну строку"
    } else {
        "Text"
    }

    ComponentPreview(
        component = {
            DmDropdown(
                title = text,
                titleStyle = selectedStyle.value.second,
                // The hint repeats the main text when enabled
                caption = text.takeIf { hasHint.value },
                captionStyle = hintStyle.value.second,
                selected = isSelected.value,
                leadingIcon = leadingIcon.takeIf { hasLeadingIcon.value },
                trailingIcon = trailingIcon.takeIf { hasTrailingIcon.value },
                image = leadingIcon.takeIf { hasImage.value },
                enabled = isEnabled.value,
                onClick = { isSelected.value = !isSelected.value }
            )
        },
        controls = remember(styles) {
            // Keyed on styles, so the controls object is rebuilt only when the style list compares
            // unequal. The states it holds are remembered and stay the same objects.
            ChipsDemoLambda(
                isSelected,
                isEnabled,
                hasHint,
                isLongText,
                hasLeadingIcon,
                hasImage,
                hasTrailingIcon,
                selectedStyle,
                styles,
                hintStyle
            )
        }
    )
}
