/*
 * Previews the empty-state component with a fixed image and a fixed medium button. Three switches
 * decide whether a title, a caption and the button are shown. Each switch writes a remembered
 * boolean, and a false flag becomes null for the matching argument. All three flags start as
 * false, so only the image shows at first.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import ru.melvilor.dmbonus.uidemo.compose.switchItem
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.empty.DmEmpty

@Preview
@Composable
fun EmptyPreview() {
    val image = ImageValue.Res(R.drawable.ic_art_happybirthday2)
    // This state is built again on every recomposition of EmptyPreview and is only passed on while
    // buttonVisible is true.
    val button = DmButtonDefaults.State(
        caption = "Button",
        kind = DmButtonDefaults.Kind.Normal,
        fill = DmButtonDefaults.Fill.PrimaryNone,
        size = DmButtonDefaults.Size.Medium
    )
    // States are shared between the preview content and the inspector
    val titleVisible = remember { mutableStateOf(false) }
    val captionVisible = remember { mutableStateOf(false) }
    val buttonVisible = remember { mutableStateOf(false) }
    // The controls are written inline as a lambda, unlike the previews that pass a separate demo
    // content object.
    ComponentPreview(
        component = {
            DmEmpty(
                modifier = Modifier.wrapContentSize(),
                image = image,
                itemTitle = if (titleVisible.value) "Title" else null,
                itemCaption = if (captionVisible.value) "Caption" else null,
                button = if (buttonVisible.value) button else null,
            )
        },
        controls = {
            switchItem(titleVisible, "Title")
            switchItem(captionVisible, "Caption")
            switchItem(buttonVisible, "Button")
        }
    )
}
