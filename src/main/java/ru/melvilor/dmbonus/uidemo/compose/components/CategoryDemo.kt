/*
 * Builds an interactive preview of DmCategory in which each switch or radio control writes to a
 * remembered state, and that state is read when categoryState is built. Toggling a control changes
 * a state value, which recomposes this function, rebuilds categoryState from the current flags and
 * passes it to DmCategory. The fixed icons, badge and button icon are created once per composition
 * and are attached only when their flag is on.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.category.DmCategory
import ru.melvilor.dmbonus.uikit.compose.category.DmCategoryDefaults

@Preview
@Composable
fun CategoryPreview() {

    // The context is captured here so that the onClick lambda below can show a Toast without
    // reading a composition local itself.
    val context = LocalContext.current

    val appIcon = ImageValue.Res(R.drawable.ic_24_arrow_short_right)
    val shipDeliveryIcon = ImageValue.Res(R.drawable.ic_16_ship_delivery)
    val addedPetIcon = ImageValue.Res(R.drawable.ic_art_banner_added_pet)

    // The badge is always built, and the badgeExpanded flag below decides whether it reaches the
    // state.
    val badge = DmBadgeDefaults.State(
        value = 1,
        kind = DmBadgeDefaults.Kind.Notification
    )

    val buttonIcon = DmButtonIconDefaults.State(
        icon = ImageValue.Res(R.drawable.ic_24_trash),
        size = DmButtonIconDefaults.Size.Medium,
        iconSize = DmButtonIconDefaults.IconSize.Small,
        fill = DmButtonIconDefaults.Fill.PrimaryAdditional,
        shape = DmButtonIconDefaults.Shape.Square,
    )

    // Each flag starts false, so the first render shows only the title in the disabled state, with
    // no optional parts.
    val enabled = remember { mutableStateOf(false) }
    val caption = remember { mutableStateOf(false) }
    val shipIcon = remember { mutableStateOf(false) }
    val appIconState = remember { mutableStateOf(false) }
    val pet = remember { mutableStateOf(false) }
    val badgeExpanded = remember { mutableStateOf(false) }
    val buttonIconState = remember { mutableStateOf(false) }
    // The initial shape is the first declared ImageShape entry, so reordering that enum changes
    // what the preview opens with.
    val imageShape = remember { mutableStateOf(DmCategoryDefaults.ImageShape.entries.first()) }

    // Because it reads every state value, this object is rebuilt on each recomposition. Each
    // optional field is null when its flag is off.
    val categoryState = DmCategoryDefaults.State(
        title = "Title",
        caption = if (caption.value) "Caption" else null,
        leadingIcon = if (shipIcon.value) shipDeliveryIcon else null,
        trailingIcon = if (appIconState.value) appIcon else null,
        image = if (pet.value) addedPetIcon else null,
        imageShape = imageShape.value,
        isEnabled = enabled.value,
        buttonIcon = if (buttonIconState.value) buttonIcon else null,
        badge = badge.takeIf { badgeExpanded.value },
        onClick = {
            Toast.makeText(context, "Item clicked", Toast.LENGTH_SHORT).show()
        }
    )

    // The first lambda draws the component and the trailing lambda declares the controls. Controls
    // appear in the order they are called.
    ComponentPreview(
        component = {
            DmCategory(categoryState)
        }
    ) {
        switchItem(caption, "Caption")
        switchItem(shipIcon, "ShipDeliveryIcon")
        switchItem(appIconState, "AppIcon")
        switchItem(enabled, "Enabled")
        switchItem(pet, "AddedPet")
        // The radio group lists every ImageShape entry and writes the chosen one into imageShape.
        radioGroupForEnum(imageShape, DmCategoryDefaults.ImageShape.entries)
        switchItem(badgeExpanded, "Badge")
        switchItem(buttonIconState, "ButtonIcon")
    }
}
