/*
 * Collects the button state flow into a ButtonStateCollector for the fragment. It suspends for as
 * long as the flow keeps emitting.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

final class ButtonStateCollectLambda(
    private val flow: Flow<ButtonItem.State?>, private val fragment: CriteriaBottomSheetFragment
) {
    suspend operator fun invoke() {
        flow.collect(ButtonStateCollector(fragment))
    }

}
