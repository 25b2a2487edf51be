/*
 * Preview composable that shows DmPlayerButton on a light gray background, with two radio groups
 * that pick its kind and size, starting from PLAY and MEDIUM. The component lambda reads both
 * states, so a new selection redraws the button. The click handler does nothing.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.playerbutton.DmPlayerButton
import ru.melvilor.dmbonus.uikit.compose.playerbutton.DmPlayerButtonDefaults

@Preview
@Composable
fun PlayerButtonDemo() {
    val kind = remember { mutableStateOf(DmPlayerButtonDefaults.Kind.PLAY) }
    val size = remember { mutableStateOf(DmPlayerButtonDefaults.Size.MEDIUM) }
    // Remembered so the same lambda instance, which captures both states, is reused across
    // recompositions, and the settings list always writes into those states.
    val playerButtonDemoItems: LazyListScope.() -> Unit = remember {
        { radioGroupForEnum(value = kind, values = DmPlayerButtonDefaults.Kind.entries); radioGroupForEnum(value = size, values = DmPlayerButtonDefaults.Size.entries) }
    }
    ComponentPreview(
        backgroundColor = Color.LightGray,
        component = {
            DmPlayerButton(
                modifier = Modifier
                    .padding(8.dp),
                kind = kind.value,
                size = size.value,
                onClick = {},
            )
        },
    ) {
        // Calls the remembered lambda with the settings list scope as its receiver.
        playerButtonDemoItems(this)
    }
}
