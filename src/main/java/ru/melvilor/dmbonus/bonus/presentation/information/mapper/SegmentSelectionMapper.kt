/*
 * Turns a segmented-control selection into a card kind and passes it to the select-type listener:
 * the first segment means family and the second means personal.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.SelectTypeListener
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentSelectionMapper(
    private val delegate: SelectTypeListener,
    private val cardTitlesMapper: BonusCardInformationSelectorItemMapper
) : Function1<SegmentedControlItem.Segment, Unit> {
    override fun invoke(segment: SegmentedControlItem.Segment) {
        delegate.invoke(
            when (segment) {
                SegmentedControlItem.Segment.FIRST -> CardKind.Family
                SegmentedControlItem.Segment.SECOND -> CardKind.Personal
            }
        )
    }
}
