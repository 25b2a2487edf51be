/*
 * Previews the tile menu with switchable size, fill, caption, icon and badge. The fills are
 * label-to-value pairs shared with TileMenuControlsContent, so the controls show the labels while
 * the tile receives each pair's second value. All option states are remembered here and handed to
 * the controls. The component lambda reads them, so any edit recomposes the tile.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.tilemenu.DmTileMenu
import ru.melvilor.dmbonus.uikit.compose.tilemenu.DmTileMenuDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.tilemenu.DmTileMenuDefaults.Size

@Preview
@Composable
fun TileMenuPreview() {
    val context = LocalContext.current
    val infoIcon = ImageValue.Res(R.drawable.ic_24_info)
    val badgeState = DmBadgeDefaults.State(1, DmBadgeDefaults.Kind.Notification)
    val birthdayImage = ImageValue.Res(R.drawable.ic_art_happybirthday2)
    // Six fills, from plain theme fills to one with a remote background image and a Custom fill
    // built from theme colors and a drawable.
    val fills = listOf(
        "Primary" to Fill.Primary,
        "Special" to Fill.Special,
        "PrimaryAdditional" to Fill.PrimaryAdditional,
        "Focus" to Fill.Focus,
        "BackgroundImage" to Fill.BackgroundImage(
            value = ImageValue.Url(
                value = "https://i.pinimg.com/originals/7c/fa/3e/7cfa3e084da38eceb2d8033e5cefc95e.jpg"
            ),
            iconColor = null
        ),
        "Custom" to Fill.Custom(
            backgroundColor = DmTheme.color.primary.normal,
            titleColor = DmTheme.color.extra.extra120,
            captionColor = DmTheme.color.extra.extra40,
            backgroundImage = birthdayImage,
            iconColor = null
        )
    )

    // Startup shows the first Size entry and the Primary fill, with caption, icon and badge all
    // off.
    val sizeState = remember { mutableStateOf(Size.entries.first()) }
    val fillState = remember { mutableStateOf(fills.first()) }
    val captionEnabledState = remember { mutableStateOf(false) }
    val iconEnabledState = remember { mutableStateOf(false) }
    val badgeEnabledState = remember { mutableStateOf(false) }

    // Optional parts use takeIf, so a switched-off option reaches DmTileMenu as null. The click
    // handler is created once per context and wraps the toast action in a plain lambda.
    ComponentPreview(
        component = {
            DmTileMenu(
                modifier = Modifier
                    .padding(all = 4.dp)
                    .width(200.dp),
                title = "Title",
                size = sizeState.value,
                fill = fillState.value.second,
                caption = "Caption".takeIf { captionEnabledState.value },
                icon = infoIcon.takeIf { iconEnabledState.value },
                badge = badgeState.takeIf { badgeEnabledState.value },
                onClick = remember(context) { DmTileMenuClickToastAction(context).let { toast -> { toast.invoke() } } },
            )
        },
        controls = remember(fills) {
            // The controls receive the same state objects read by the tile, plus the fill pairs as
            // the selectable options.
            TileMenuControlsContent(
                size = sizeState,
                fill = fillState,
                fillOptions = fills,
                caption = captionEnabledState,
                icon = iconEnabledState,
                badge = badgeEnabledState,
            )
        }
    )
}
