/*
 * Builds the segmented control that switches the bonus card screen between its two card views, but
 * only when the content's giftSummary value is true, and otherwise publishes null. The active
 * segment comes from the current kind. Taps go through SegmentSelectionMapper into onTypeSelected,
 * which looks up the matching card summary and reports both the kind and the card to the
 * onSelected reference.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.CabinetCardTitlesMapper
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.SegmentSelectionMapper
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class BonusCardSelectorDelegate(
    resManager: ResourceProvider,
    private val bonusCardInformationSelectorItemMapper: CabinetCardTitlesMapper
) : BonusCardInfoContentDelegate<SegmentedControlItem.State>(resManager) {

    override fun bindContent(
        kind: CardKind?,
        card: LoyaltyCardModel?,
        content: LoyaltyBonusContentModel?,
        colorModel: ColorStateModel,
        onSelected: SelectedCardReference
    ) {
        if (content?.giftSummary?.value == true) {
            // The lambda captures this bind's content, so a tap resolves the card from the content
            // seen at bind time, not from any later bind.
            val onTypeSelected: (CardKind) -> Unit = { selectType ->
                val selectedCard =
                    when (selectType) {
                        // Each kind maps to one summary, for example Full picks petSummary.
                        // selectedCard is null when that summary has no value, and onSelected
                        // still receives it.
                        CardKind.Personal -> content?.bonusSummary?.value
                        CardKind.Family -> content?.cardsSummary?.value
                        CardKind.Full -> content?.petSummary?.value
                    }

                onSelected.invoke(selectType, selectedCard)
            }
            // The titles follow the segment order, with familyTitle on the first segment, matching
            // the Family-to-FIRST rule below.
            colorModelState.value =
                SegmentedControlItem.State(
                    uniqueId = "bonus_card_information_selector_item_view",
                    mainStyle = SegmentedControlItem.MainStyle.GREY,
                    segmentStyle_1 = SegmentedControlItem.SegmentStyle.WHITE,
                    segmentStyle_2 = SegmentedControlItem.SegmentStyle.BLUE,
                    active = when (kind) {
                        // Family takes the FIRST segment. Full and Personal, and a null kind,
                        // fall to SECOND.
                        CardKind.Family -> SegmentedControlItem.Segment.FIRST
                        CardKind.Full,
                        CardKind.Personal -> SegmentedControlItem.Segment.SECOND
                        else -> SegmentedControlItem.Segment.SECOND
                    },
                    title_1 = bonusCardInformationSelectorItemMapper.familyTitle,
                    title_2 = bonusCardInformationSelectorItemMapper.personalTitle,
                    size = SegmentedControlItem.Size.SIZE52,
                    selection = SegmentSelectionMapper(
                        onSelected = onTypeSelected,
                        mapper = bonusCardInformationSelectorItemMapper
                    )
                )
        } else {
            // A null or false giftSummary, including null content, clears any selector state left
            // from an earlier bind.
            colorModelState.value = null
        }
    }
}
