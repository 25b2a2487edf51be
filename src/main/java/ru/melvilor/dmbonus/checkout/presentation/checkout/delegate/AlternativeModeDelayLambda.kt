/*
 * After a 300 ms suspend, picks a segment from a delivery mode (DEFAULT maps to FIRST, any other
 * mode to SECOND) and passes it to the owner's onSegmentSelected.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

internal class AlternativeModeDelayLambda(private val owner: AlternativeDeliveryDelegate) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        // The mode is fixed to COURIER_IN_ONE_DAY, which is not DEFAULT, so this path selects
        // SECOND.
        val mode = AlternativeDeliveryMode.COURIER_IN_ONE_DAY
        val segment = if (mode == AlternativeDeliveryMode.DEFAULT) {
            SegmentedControlItem.Segment.FIRST
        } else {
            SegmentedControlItem.Segment.SECOND
        }
        owner.onSegmentSelected(segment)
    }
}
