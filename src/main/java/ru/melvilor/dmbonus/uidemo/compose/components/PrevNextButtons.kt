/*
 * Draws a padded row of two equal-width buttons that step the shared position back or forward by
 * one and wrap around at the ends. Neither button sets isEnabled. Both read the count at click
 * time, so a count changed by the other controls applies to the next click.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

/**
 * totalItems is the item count and currentItem the zero-based position; both buttons keep the position from
 * 0 to count minus 1.
 */
@Composable
internal fun PrevNextButtons(
    totalItems: MutableIntState,
    currentItem: MutableIntState
) {
    Row(modifier = Modifier.padding(12.dp)) {
        // With 8 items, Prev from position 3 gives 2, and Prev from 0 jumps to 7.
        DmButton(
            modifier = Modifier.weight(1f),
            state = DmButtonDefaults.State(
                caption = "\u2190 Prev",
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                onClick = {
                    // Wraps around to the last item
                    currentItem.intValue = if (currentItem.intValue > 0) currentItem.intValue - 1 else totalItems.intValue - 1
                }
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Next uses the remainder: with 8 items, position 7 gives (7 + 1) % 8 = 0, and position 3
        // gives 4.
        DmButton(
            modifier = Modifier.weight(1f),
            state = DmButtonDefaults.State(
                caption = "Next \u2192",
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                onClick = {
                    // Wraps around to the first item
                    currentItem.intValue = (currentItem.intValue + 1) % totalItems.intValue
                }
            )
        )
    }
}
