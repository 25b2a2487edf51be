/*
 * Builds an interactive DmBadge preview: two remembered states hold the chosen value option and
 * badge kind, and a DmBadgeDefaults.State is built from them for the badge. The same state objects
 * go to BadgeKindsDemo as the controls.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadge
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults

@Preview
@Composable
fun BadgePreview() {
    // Each option pairs a display label with the badge value; the first one, which is also the
    // initial choice, carries a null value.
    val valueOptions = listOf(
        "Без value" to null,
        "Value" to 5,
        "Long Value" to 999,
    )
    val valueState = remember { mutableStateOf(valueOptions.first()) }
    val kindState = remember { mutableStateOf(DmBadgeDefaults.Kind.Notification) }
    // This composable reads both states here, so a change to either recomposes it and yields a
    // fresh State for the badge.
    val state = DmBadgeDefaults.State(
        value = valueState.value.second,
        kind = kindState.value,
    )
    ComponentPreview(
        component = {
            DmBadge(
                modifier = Modifier.padding(8.dp),
                state = state,
            )
        },
        controls = BadgeKindsDemo(
            valueState = valueState,
            valueOptions = valueOptions,
            kindState = kindState,
        ),
    )
}
