/*
 * Builds the rows for the bonus-card picker from the fragment arguments and reports the user's
 * choice. start keeps only ACTIVE or RESTRICTED cards and reads which card is currently checked.
 * It then publishes one row state per card through cards. A row click sends the matching
 * LoyaltyCard through the exchanger under "SELECT_BONUS_CARD" and raises needDismiss. Row ids are
 * positions in bonusCards, so the list must stay unchanged between building rows and handling
 * clicks.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog

import android.app.Application
import android.os.Bundle
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.selectbonuscard.SelectBonusCardListItem
import ru.melvilor.dmbonus.analytics.Analytics

class SelectBonusCardDialogViewModel(
    private val app: Application,
    val dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Filtered cards in display order, and a card's index here is its row id.
     */
    private val bonusCards: MutableList<LoyaltyCard> = mutableListOf()
    /**
     * Pan of the card to mark as checked, read from the arguments in start.
     */
    private var checkedCardNumber: String = ""

    private val _cards: MutableStateFlow<List<SelectBonusCardListItem.State>> = MutableStateFlow(emptyList())
    val cards: StateFlow<List<SelectBonusCardListItem.State>>
        get() = _cards

    private val _needDismiss: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val needDismiss: StateFlow<Boolean>
        get() = _needDismiss

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Clearing first keeps a repeated start from appending the same cards twice.
        bonusCards.clear()
        arguments.getParcelableArrayList<LoyaltyCard>("CARDS_KEY")?.let { cards ->
            bonusCards.addAll(cards.filter { it.cardState == LoyaltyCardState.ACTIVE || it.cardState == LoyaltyCardState.RESTRICTED })
        }
        checkedCardNumber = arguments.getString("CHECKED_CARD_NUMBER", "")
        generateCardsState()
    }

    private fun generateCardsState() {
        // Rows get ids "0", "1", "2" and so on. For example, the third filtered card gets "2", and
        // onItemClick turns that back into bonusCards[2].
        _cards.value = bonusCards.mapIndexed { index, loyaltyCard ->
            val isChecked = loyaltyCard.pan == checkedCardNumber
            SelectBonusCardListItem.State(
                isChecked = isChecked,
                title = getCardTitle(loyaltyCard),
                bonusCountText = getBonusCountText(loyaltyCard.balance?.active ?: 0.0),
                id = index.toString(),
                onClickListener = ::onItemClick
            )
        }
    }

    private fun getBonusCountText(count: Double): String {
        return if (count != 0.0) {
            // The plural form is picked from the truncated value while the double is the format
            // argument. For 12.7, the form for 12 is chosen and 12.7 is passed for display.
            app.resources.getQuantityString(
                ru.melvilor.dmbonus.ui.R.plurals.select_bonus_card_card_item_bonus_count,
                count.toInt(),
                count
            )
        } else {
            app.getString(ru.melvilor.dmbonus.ui.R.string.select_bonus_card_card_item_no_bonuses)
        }
    }

    private fun getCardTitle(loyaltyCard: LoyaltyCard): String {
        val pan = loyaltyCard.pan
        // Cards whose flags are null or lack FLAG_FAMILY get the common title with the last four
        // characters of the pan. For example, a pan ending in 1234 gives 1234. That branch needs a
        // pan of at least four characters.
        val title = if (loyaltyCard.flags?.contains(LoyaltyCard.FLAG_FAMILY) == true) {
            app.getString(ru.melvilor.dmbonus.ui.R.string.select_bonus_card_card_item_family_title)
        } else {
            app.getString(ru.melvilor.dmbonus.ui.R.string.select_bonus_card_card_item_title_common, pan.substring(pan.length - 4))
        }
        return title
    }

    private fun onItemClick(id: String) {
        // The card is sent before the dismiss flag is raised.
        exchanger.send("SELECT_BONUS_CARD", bonusCards[id.toInt()])
        _needDismiss.value = true
    }

}
