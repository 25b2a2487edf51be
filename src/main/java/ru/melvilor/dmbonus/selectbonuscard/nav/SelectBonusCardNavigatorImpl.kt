/*
 * Opens the card-selection dialog through the navigation host and passes the cards and the checked
 * card number as arguments.
 */
package ru.melvilor.dmbonus.selectbonuscard.nav

import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

/**
 * Имплементация интерфейса [SelectBonusCardNavigator]
 */
internal class SelectBonusCardNavigatorImpl(private val navigatorDelegate: NavigationHost) : SelectBonusCardNavigator {

    override fun openSelectBonusCard(checkedCardNumber: String?, cards: List<Parcelable>) {
        // The cards go into a fresh ArrayList, so later changes to the caller's list don't reach
        // the bundle.
        navigatorDelegate.navigateWithArgs(R.id.action_global_select_bonus_card_dialog, bundleOf(
            "CARDS_KEY" to ArrayList<Parcelable>().apply { addAll(cards) },
            "CHECKED_CARD_NUMBER" to checkedCardNumber
        ))
    }

}
