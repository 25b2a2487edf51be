/*
 * Builds an interactive preview of DmButtonIcon in which remembered MutableState holders carry
 * every option. The component lambda reads the holders to draw the button, and
 * ButtonIconDemoContent receives the same holder objects and writes to them. Because both sides
 * share these instances, changing a control recomposes the button with the new value. Clicking the
 * button shows a short Toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults

object ButtonIconPreviews {

    @Preview
    @Composable
    fun ButtonIconPreview() {
        val context = LocalContext.current
        val labeledIcon = ImageValue.Res(R.drawable.ic_24_bell)
        val notification = DmBadgeDefaults.State(5, DmBadgeDefaults.Kind.Notification)
        // The labelled Fill list is itself held in state so the controls can receive both the
        // options and the current choice. Each label string is paired with its Fill value.
        val fillOptions = remember {
            mutableStateOf(
                listOf(
                    "Primary" to DmButtonIconDefaults.Fill.Primary,
                    "PrimaryAdditional" to DmButtonIconDefaults.Fill.PrimaryAdditional,
                    "Special" to DmButtonIconDefaults.Fill.Special,
                    "Nice" to DmButtonIconDefaults.Fill.Nice,
                    "None" to DmButtonIconDefaults.Fill.None,
                )
            )
        }
        // Each enum-backed option starts at its first declared entry.
        val size = remember { mutableStateOf(DmButtonIconDefaults.Size.entries.first()) }
        val iconSize = remember { mutableStateOf(DmButtonIconDefaults.IconSize.entries.first()) }
        val shape = remember { mutableStateOf(DmButtonIconDefaults.Shape.entries.first()) }
        // The fill state holds the whole label/Fill pair, starting with ("Primary", Fill.Primary),
        // and the button reads only .second.
        val fill = remember { mutableStateOf(fillOptions.value.first()) }
        val isEnabled = remember { mutableStateOf(true) }
        val clickableWhenDisabled = remember { mutableStateOf(false) }
        val isShadowed = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        // The badge starts hidden. When it is switched on, the button receives the notification
        // state built above with count 5, otherwise null.
        val badgeShown = remember { mutableStateOf(false) }

        // The onClick lambda is remembered with context as its key, so it is rebuilt only when the
        // context changes.
        ComponentPreview(
            component = {
                DmButtonIcon(
                    modifier = Modifier.padding(8.dp),
                    icon = labeledIcon,
                    size = size.value,
                    iconSize = iconSize.value,
                    isEnabled = isEnabled.value,
                    isClickableWhenDisabled = clickableWhenDisabled.value,
                    isShadowed = isShadowed.value,
                    isLoading = isLoading.value,
                    fill = fill.value.second,
                    shape = shape.value,
                    badge = if (badgeShown.value) notification else null,
                    onClick = remember(context) {
                        { Toast.makeText(context, "ClickButtonIcon", Toast.LENGTH_SHORT).show() }
                    },
                )
            },
            controls = remember {
                // The key-less remember builds the controls once. That is enough here because they
                // capture the state holders, not their current values.
                ButtonIconDemoContent(
                    fillOptionsState = fillOptions,
                    fillSelectionState = fill,
                    sizeSelectionState = size,
                    iconSizeSelectionState = iconSize,
                    shapeSelectionState = shape,
                    enabledState = isEnabled,
                    clickableWhenDisabledState = clickableWhenDisabled,
                    shadowedState = isShadowed,
                    loadingState = isLoading,
                    badgeState = badgeShown,
                )
            },
        )
    }
}
