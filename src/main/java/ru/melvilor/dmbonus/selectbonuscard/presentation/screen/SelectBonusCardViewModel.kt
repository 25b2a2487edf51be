/*
 * Turns the loyalty cards passed in the screen arguments into a list of selectable row states that
 * the UI collects from cardItems. start must run first: it refills cards with only ACTIVE or
 * RESTRICTED cards, reads the pre-checked card number, and maps each remaining card to a row whose
 * id is its position in that filtered list. Row clicks go back through onItemClick with that id.
 * The id is handed to a new CardSelectionHandler built around this view model.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SelectBonusCardViewModel(
    dmPreferences: AppPreferences,
    internal val exchanger: DataMediator,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Filtered cards in row order, so a row's cardId used as an index refers to an entry of this
     * list.
     */
    internal val cards = ArrayList<LoyaltyCard>()
    private var checkedCardNumber: String = ""
    val newBonusWidgetEnabled = feature.isEnabled(FeatureFlag.NewBonusWidget)

    val cardItems = MutableStateFlow<List<SelectBonusCardListItem.State>>(emptyList())
    val selectionState = MutableStateFlow(false)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // Cleared first so that calling start again replaces the list instead of appending to it;
        // when the argument list is absent, cards and cardItems both end up empty.
        cards.clear()
        BundleCompat.getParcelableArrayList(
            arguments,
            "CARDS_KEY",
            LoyaltyCard::class.java,
        )?.let {
            // Cards in any other state are dropped here, so they never get a row or an index.
            cards.addAll(it.filter { card ->
                card.cardState == LoyaltyCardState.ACTIVE || card.cardState == LoyaltyCardState.RESTRICTED
            })
        }
        // Defaults to an empty string when the argument is missing; a row is checked only when its
        // pan equals this value exactly.
        checkedCardNumber = arguments.getString("CHECKED_CARD_NUMBER", "")

        cardItems.value = cards.mapIndexed { index, card ->
            val pan = card.pan
            SelectBonusCardListItem.State(
                checked = pan == checkedCardNumber,
                title = if (card.flags?.contains("family") == true) resManager.getString(R.string.select_bonus_card_card_item_family_title)
                else resManager.getFormattedString(
                    R.string.select_bonus_card_card_item_title_common,
                    pan.substring(pan.length - 4)
                ),
                bonusCount = card.balance?.active.orZero()
                    .takeIf { it > 0 }
                    ?.let { PriceFormatUtils.formatPrice(it, PriceFormatter) } ?: resManager.getString(R.string.select_bonus_card_card_item_no_bonuses),
                cardId = index.toString(),
                onClickAction = ::onItemClick
            )
        }
    }

    /**
     * A fresh handler wrapping this view model is created and invoked on every click.
     */
    private fun onItemClick(cardIndex: String) = CardSelectionHandler(this)(cardIndex)
}
