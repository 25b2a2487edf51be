/*
 * Preview composable that shows DmRadioImage with a remote image and five remembered settings:
 * shape, enabled, selected, interactive when disabled, and partly available. The same states go to
 * RadioImageParams, which is invoked on the preview's list scope to build the settings, and
 * positionally to DmRadioImage, so toggling a setting redraws the component. A click shows a short
 * toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import android.widget.Toast
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.radioimage.DmRadioImage
import ru.melvilor.dmbonus.uikit.compose.radioimage.DmRadioImageDefaults

@Preview
@Composable
fun RadioImageDemo() {
    val context = LocalContext.current
    val image = ImageValue.Url(
        "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
    )
    // Starts from the first Shape constant in declaration order.
    val shapeState = remember { mutableStateOf(DmRadioImageDefaults.Shape.entries.first()) }
    val selectedState = remember { mutableStateOf(false) }
    val isEnabledState = remember { mutableStateOf(true) }
    val interactiveWhenDisabledState = remember { mutableStateOf(false) }
    val partlyAvailable = remember { mutableStateOf(false) }
    val radioImageDemoItems = remember {
        // Arguments are positional and must follow RadioImageParams' constructor order, which
        // differs from the order passed to DmRadioImage below. Remembered, so one instance is
        // reused across recompositions.
        RadioImageParams(shapeState, isEnabledState, selectedState, partlyAvailable, interactiveWhenDisabledState)
    }
    // The click lambda is remembered with context as its key, so it is recreated only when the
    // context changes.
    ComponentPreview(
        component = {
            DmRadioImage(
                Modifier
                    .padding(4.dp),
                image,
                shapeState.value,
                isEnabledState.value,
                selectedState.value,
                interactiveWhenDisabledState.value,
                partlyAvailable.value,
                remember(context) { { Toast.makeText(context, "RadioImage Clicked", Toast.LENGTH_SHORT).show() } },
            )
        },
    ) {
        radioImageDemoItems(this)
    }
}
