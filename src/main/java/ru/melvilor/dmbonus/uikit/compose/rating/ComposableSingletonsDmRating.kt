/*
 * Builds one stored composable lambda that stacks six DmRating calls in a full-width,
 * start-aligned column, each with 12dp of bottom padding. The values 3.5, 1 and 0.5 go with Small,
 * Medium and Large in turn.
 */
package ru.melvilor.dmbonus.uikit.compose.rating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview content: every rating size, first in the compact type and then in the full type.
 */
object ComposableSingletonsDmRatingKt {
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            val size1 = DmRatingDefaults.Size.Small
            val size2 = DmRatingDefaults.Size.Medium
            val size3 = DmRatingDefaults.Size.Large
            val type1 = DmRatingDefaults.Type.Compact
            val type2 = DmRatingDefaults.Type.Full
            // The modifier is named before the positional value, size and type. This compiles only
            // while modifier is DmRating's first parameter, so moving it in that signature breaks
            // these calls.
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 3.5f, size1, type1)
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 1f, size2, type1)
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 0.5f, size3, type1)
            // These rows reuse the value and size pairs from the rows above, so each one differs
            // from its partner only by type.
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 3.5f, size1, type2)
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 1f, size2, type2)
            DmRating(modifier = Modifier.padding(bottom = 12.dp), 0.5f, size3, type2)
        }
    }
}
