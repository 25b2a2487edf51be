/*
 * Implements LoyaltyNavigation by turning each request into a navigate call with a global action
 * id on the injected NavigationHost; only showOperation sends arguments.
 */
package ru.melvilor.dmbonus.bonus.navigation

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel
import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

internal class BonusCardNavigator(
    private val navigator: NavigationHost
) : LoyaltyNavigation {

    override fun openCards() {
        navigator.navigate(R.id.action_global_bonus_card_delete)
    }

    override fun openRules() {
        navigator.navigate(R.id.action_global_bonus_card_add_disallow)
    }

    override fun showOperation(model: LoyaltyOperationModel) {
        // The model goes in under the key LOYALTY_CARD_OPERATION, so whatever reads it must use
        // that same key, and bundleOf throws at runtime if the model's type cannot go in a Bundle.
        val bundle = bundleOf(
            "LOYALTY_CARD_OPERATION" to model,
        )
        navigator.navigate(R.id.action_global_bonus_card_detail_operation, bundle = bundle)
    }

    override fun openHelp() {
        navigator.navigate(R.id.action_global_bonus_card_about)
    }

    override fun openTerms() {
        navigator.navigate(R.id.action_global_bonus_card_add)
    }

}
