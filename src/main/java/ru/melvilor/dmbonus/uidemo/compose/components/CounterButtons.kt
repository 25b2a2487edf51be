/*
 * Draws a padded row of two equal-width buttons that change a shared item count by one step per
 * click. Both callbacks write directly into the MutableIntState objects the caller owns, so any of
 * the caller's composables that read them recompose with the new values. Only the minus path also
 * changes currentItem; the plus path leaves it alone.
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
 * totalItems is the item count and currentItem is the current position; the buttons keep the count between
 * 2 and 15.
 */
@Composable
internal fun CounterButtons(
    totalItems: MutableIntState,
    currentItem: MutableIntState
) {
    Row(modifier = Modifier.padding(12.dp)) {
        DmButton(
            modifier = Modifier.weight(1f),
            state = DmButtonDefaults.State(
                caption = "-",
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                isEnabled = totalItems.intValue > 2,
                onClick = {
                    totalItems.intValue -= 1
                    // Keep the current item inside the reduced range
                    if (currentItem.intValue >= totalItems.intValue) {
                        // Example: with a count of 8 and a position of 7, the decrement makes the
                        // count 7; 7 >= 7 holds, so the position drops to 6. A position already
                        // below the new count stays as it is.
                        currentItem.intValue = totalItems.intValue - 1
                    }
                }
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Raising the count never moves the position, because every old position is still below
        // the larger count.
        DmButton(
            modifier = Modifier.weight(1f),
            state = DmButtonDefaults.State(
                caption = "+",
                kind = DmButtonDefaults.Kind.Main,
                fill = DmButtonDefaults.Fill.Primary,
                size = DmButtonDefaults.Size.Medium,
                isEnabled = totalItems.intValue < 15,
                onClick = { totalItems.intValue += 1 }
            )
        )
    }
}
