/*
 * Builds the rows of the bonus-card picker from the cards in the arguments bundle and sends the
 * picked card back through the exchanger. start must run before any click: it fills the private
 * cards list. Each row keeps its position in that list as a string index, and onItemClick parses
 * that index to look the card up again. The fragment reads items and loading; nothing here changes
 * loading.
 */
package ru.melvilor.dmbonus.basket.presentation.selectbonuscarddialog

import android.os.Build
import android.os.Bundle
import com.vk.api.generated.account.dto.d
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.ui.selectbonuscard.SelectBonusCardListItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class SelectBonusCardDialogViewModel(
    dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    feature: FeatureFlags,
    private val resManager: ResourceManager
) : BaseViewModel()
{

    private val cards = ArrayList<LoyaltyCard>()

    private var checkedCardNumber: String = ""

    val newBonusWidgetEnabled = feature.isEnabled(FeatureFlag.NewBonusWidget)

    val items = MutableStateFlow<List<SelectBonusCardListItem.State>>(emptyList())

    val loading = MutableStateFlow(false)

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        // On API 33 and later the typed getter is used; older versions fall back to the deprecated
        // untyped overload.
        val argCards: ArrayList<LoyaltyCard>? = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelableArrayList("CARDS_KEY", LoyaltyCard::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelableArrayList("CARDS_KEY")
        }
        // Clearing first stops a repeated start from piling duplicate cards into the list.
        cards.clear()
        argCards?.toList()?.let {
            // Only ACTIVE and RESTRICTED cards are kept. Filtering happens before mapping, so row
            // indices match positions in cards: with three cards passed and one of them dropped,
            // the rows get indices "0" and "1".
            cards.addAll(it.filter {
                it.cardState == LoyaltyCardState.ACTIVE || it.cardState == LoyaltyCardState.RESTRICTED
            })
        }
        checkedCardNumber = arguments.getString("CHECKED_CARD_NUMBER", "")
        items.value = cards.mapIndexed { index, bonusCard ->
            SelectBonusCardListItem.State(
                isSelected = bonusCard.pan == checkedCardNumber,
                number = bonusCard.pan.let { pan ->
                    if (bonusCard.flags?.contains(LoyaltyCard.FLAG_FAMILY) == true) {
                        // A card flagged FLAG_FAMILY shows a fixed title in place of its number.
                        resManager.getString(R.string.select_bonus_card_card_item_family_title)
                    } else {
                        // Otherwise only the last four characters of the pan are shown; a pan
                        // ending in 4321 is formatted with "4321".
                        resManager.getFormattedString(
                            R.string.select_bonus_card_card_item_title_common,
                            pan.substring(pan.length - 4)
                        )
                    }
                },
                bonuses = (bonusCard.balance?.active ?: 0.0).let { amount ->
                    if (amount > 0) {
                        d.a(amount, PriceFormatter)
                    } else {
                        // A null balance counts as 0.0, so a card with no balance or a
                        // non-positive active amount shows the no-bonuses text.
                        resManager.getString(R.string.select_bonus_card_card_item_no_bonuses)
                    }
                },
                cardIndex = index.toString(),
                onItemClick = this::onItemClick
            )
        }
    }

    private fun onItemClick(cardIndex: String) {
        // The index string is turned back into a position in cards. This only stays correct while
        // cards is unchanged since start built the rows.
        exchanger.send(SelectBonusCardDialogResult(cards[cardIndex.toInt()]))
    }

}
