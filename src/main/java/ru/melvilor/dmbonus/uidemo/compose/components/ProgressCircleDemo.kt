/*
 * Previews the progress circle with a counter the user can step by hand. Progress lives in one
 * remembered integer state. The component lambda reads progress.intValue, so every change
 * recomposes the circle with the new value, while the controls add a single list item whose + and
 * - buttons write to that same state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.progresscircle.DmProgressCircle

@Preview
@Composable
fun ProgressCirclePreview() {
    // remember keeps the counter across recompositions of the preview, so taps accumulate instead
    // of resetting to the initial 0.
    val progress = remember {
        mutableIntStateOf(0)
    }
    // Nothing here bounds the counter: each tap moves it by exactly one, so pressing - at 0 passes
    // -1 to DmProgressCircle.
    ComponentPreview(
        component = {
            DmProgressCircle(
                Modifier.padding(16.dp),
                progress.intValue,
                ImageValue.Res(R.drawable.ic_24_box),
            )
        },
        controls = {
            // Buttons that step the demo progress up and down
            item {
                // Both buttons take weight 1f, so they split the width left after the spacer
                // equally; the spacer's padding(8.dp) on every side gives it 16dp of width.
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.Top,
                    content = {
                        DmButton(
                            Modifier.weight(1f),
                            DmButtonDefaults.State(
                                caption = "+",
                                kind = DmButtonDefaults.Kind.Main,
                                fill = DmButtonDefaults.Fill.Primary,
                                size = DmButtonDefaults.Size.Medium,
                                onClick = { progress.intValue++ }
                            )
                        )
                        Spacer(modifier = Modifier.padding(8.dp))
                        DmButton(
                            Modifier.weight(1f),
                            DmButtonDefaults.State(
                                caption = "-",
                                kind = DmButtonDefaults.Kind.Main,
                                fill = DmButtonDefaults.Fill.Primary,
                                size = DmButtonDefaults.Size.Medium,
                                onClick = { progress.intValue-- }
                            )
                        )
                    }
                )
            }
        }
    )
}
