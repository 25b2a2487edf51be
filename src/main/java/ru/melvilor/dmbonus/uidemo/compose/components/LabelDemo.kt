/*
 * Builds an interactive DmLabel preview: seven remembered states set the label's mode, fill, size,
 * icon, arrow, stretching and the background behind it. The same state objects are handed to
 * LabelControlsContent as the controls, and because this composable reads them, a change there
 * recomposes the label. Clicking the label shows a short toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.label.DmLabel
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults

@Preview
@Composable
fun LabelPreview() {
    // Captured for the click toast and used as the key that rebuilds the click lambda.
    val context = LocalContext.current
    // Every control starts from these values; the label starts with no arrow, no icon and no
    // shadow, and not stretched.
    val modeState = remember { mutableStateOf(DmLabelDefaults.Mode.OnLight) }
    val fillState = remember { mutableStateOf(DmLabelDefaults.Fill.Brand) }
    val sizeState = remember { mutableStateOf(DmLabelDefaults.Size.Small) }
    val hasArrowState = remember { mutableStateOf(false) }
    val isStretchedState = remember { mutableStateOf(false) }
    val hasImageState = remember { mutableStateOf(false) }
    val isShadowedState = remember { mutableStateOf(false) }

    // The click-area switch drives this: when it is on, a red fill behind the label marks the box
    // the label occupies.
    val shadowState = if (isShadowedState.value) {
        Color.Red
    } else {
        Color.Unspecified
    }
    ComponentPreview(
        component = {
            Box(
                Modifier
                    .padding(8.dp)
                    .background(shadowState),
                contentAlignment = Alignment.TopStart,
            ) {
                DmLabel(
                    value = "Value",
                    mode = modeState.value,
                    fill = fillState.value,
                    size = sizeState.value,
                    leadingIcon = if (hasImageState.value) ImageValue.Res(R.drawable.ic_24_placeholder) else null,
                    hasArrow = hasArrowState.value,
                    isStretched = isStretchedState.value,
                    onClick = remember(context) { { Toast.makeText(context, "Label Clicked", Toast.LENGTH_SHORT).show() } },
                )
            }
        },
        controls = LabelControlsContent(
            hasArrow = hasArrowState,
            withLeadingIcon = hasImageState,
            isStretched = isStretchedState,
            showClickArea = isShadowedState,
            sizeState = sizeState,
            modeState = modeState,
            fillState = fillState,
        ),
    )
}
