/*
 * Shows a small primary "Раскрыть" button whose click runs a SetFlagTrueAction bound to the
 * caller's isExpanded state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

class ExpandButtonContent(
    private val isExpanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Remembered, so the action is built once and reused on every recomposition instead of
        // being recreated each time.
        val action = remember {
            SetFlagTrueAction(isExpanded)
        }
        DmButton(
            caption = "Раскрыть",
            kind = DmButtonDefaults.Kind.Normal,
            fill = DmButtonDefaults.Fill.Primary,
            size = DmButtonDefaults.Size.Small,
            onClick = { action.invoke() }
        )
    }
}
