/*
 * Shows a DmButtonNarrow preview whose size, fill, icons and enabled flag come from remembered
 * state holders that a control list edits. Each recomposition builds a new State from the current
 * holder values, so any toggle in the controls is shown on the button right away. The controls
 * object is created once and keeps the same MutableState instances that this function reads.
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
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults

@Composable
@Preview
fun ButtonNarrowDemoPreview() {
    val context = LocalContext.current
    val iconResConstant = ImageValue.Res(R.drawable.ic_24_gear)
    val iconResVariable = ImageValue.Res(R.drawable.ic_other_success)
    // The first declared Size entry is the initial choice, and likewise for Fill below.
    val sizeState = remember { mutableStateOf(DmButtonNarrowDefaults.Size.entries.first()) }
    val fillState = remember { mutableStateOf(DmButtonNarrowDefaults.Fill.entries.first()) }
    val leadingState = remember { mutableStateOf(false) }
    val trailingState = remember { mutableStateOf(false) }
    val isEnabledState = remember { mutableStateOf(true) }
    // This is not remembered, so it is rebuilt on every recomposition. That is how changed holder
    // values reach DmButtonNarrow.
    val state = DmButtonNarrowDefaults.State(
        caption = "Caption",
        size = sizeState.value,
        fill = fillState.value,
        leadingIcon = if (leadingState.value) iconResConstant else null,
        trailingIcon = if (trailingState.value) iconResVariable else null,
        isEnabled = isEnabledState.value,
        onClick = remember(context) { { Toast.makeText(context, "ClickDmButtonNarrow", Toast.LENGTH_SHORT).show() } }
    )
    ComponentPreview(
        component = { DmButtonNarrow(Modifier.padding(8.dp), state) },
        controls = remember {
            // It receives the same holders that the State above reads, so edits made in the
            // controls trigger recomposition here. Without keys the object is built only once for
            // this composition.
            ButtonNarrowDemoContent(sizeState, fillState, leadingState, trailingState, isEnabledState)
        }
    )
}
