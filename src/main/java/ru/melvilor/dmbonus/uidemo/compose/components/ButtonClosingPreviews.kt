/*
 * Builds an interactive preview of the closing button. Size and kind live in remembered states
 * that DmButtonClosing reads on each recomposition. ButtonClosingDemoContent receives the same two
 * state objects, so a change made through the controls redraws the button. A click shows a short
 * toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import android.widget.Toast
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosing
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosingDefaults

@Preview
@Composable
fun ButtonClosingPreview() {
    val context = LocalContext.current
    // States are shared between the preview content and the inspector
    val size = remember { mutableStateOf(DmButtonClosingDefaults.Size.Small) }
    val kind = remember { mutableStateOf(DmButtonClosingDefaults.Kind.OnBrand) }
    // onClick is remembered with context as its key, so recompositions reuse one lambda until the
    // context changes.
    ComponentPreview(
        backgroundColor = Color(0xFFE9E9E9),
        component = {
            DmButtonClosing(
                state = DmButtonClosingDefaults.State(
                    size = size.value,
                    kind = kind.value,
                    onClick = remember(context) { { Toast.makeText(context, "onClick", Toast.LENGTH_SHORT).show() } }
                )
            )
        },
        controls = remember { ButtonClosingDemoContent(size, kind) }
    )
}
