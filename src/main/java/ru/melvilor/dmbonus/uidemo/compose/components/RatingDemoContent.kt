/*
 * Adds inspector controls for a rating demo when invoked on a LazyListScope. It adds a text row
 * with the current rating, radio groups over every size, type and step size value, and a clickable
 * switch. All of these states are owned by the caller, which shares them with the previewed
 * component.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.rating.DmRatingDefaults

internal class RatingDemoContent(
    val sizeState: MutableState<DmRatingDefaults.Size>,
    val typeState: MutableState<DmRatingDefaults.Type>,
    val stepSizeState: MutableState<DmRatingDefaults.StepSize>,
    val clickableState: MutableState<Boolean>,
    val ratingValue: MutableFloatState,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The value row is added first, so it sits above the option groups.
        scope.item { RatingLazyItem(ratingValue) }

        scope.radioGroupForEnum(
            value = sizeState,
            values = DmRatingDefaults.Size.entries,
        )

        scope.radioGroupForEnum(
            value = typeState,
            values = DmRatingDefaults.Type.entries
        )

        scope.radioGroupForEnum(
            value = stepSizeState,
            values = DmRatingDefaults.StepSize.entries,
        )

        // An empty callback is passed for onActionComplete.
        scope.switchItem(
            value = clickableState,
            title = "isClickable",
            onActionComplete = {}
        )
    }
}

/** The current rating, read from the same state DmRating writes. */
@Composable
private fun RatingLazyItem(ratingValue: MutableFloatState) {
    // floatValue is read during composition, so this text recomposes when the rating changes. For
    // example, 3.5 renders as "value: 3.5".
    Text(text = "value: ${ratingValue.floatValue}", modifier = Modifier.padding(12.dp))
}
