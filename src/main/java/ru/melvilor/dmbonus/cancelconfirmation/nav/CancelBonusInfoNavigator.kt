/*
 * Implements the navigation contract by packing the args into a Bundle and asking the
 * NavigationHost to follow the cancel-confirmation action.
 */
package ru.melvilor.dmbonus.cancelconfirmation.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cancelconfirmation.api.CancelBonusInfoNavigation
import ru.melvilor.dmbonus.cancelconfirmation.api.model.CancelBonusInfoDialogArgs
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class CancelBonusInfoNavigator(
    private val navigatorDelegate: NavigationHost
) : CancelBonusInfoNavigation {
    override fun showCancelBonusInfoDialog(args: CancelBonusInfoDialogArgs) {
        // The receiving screen has to read the args under this same key.
        val bundle = bundleOf("KEY_ARGS" to args)
        navigatorDelegate.navigate(R.id.action_goto_order_cancel_confirmation, bundle)
    }
}
