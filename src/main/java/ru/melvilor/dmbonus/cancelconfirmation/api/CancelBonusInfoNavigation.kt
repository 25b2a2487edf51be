/*
 * Contract for opening the cancel-bonus information dialog from a prepared argument set.
 */
package ru.melvilor.dmbonus.cancelconfirmation.api

import ru.melvilor.dmbonus.cancelconfirmation.api.model.CancelBonusInfoDialogArgs

interface CancelBonusInfoNavigation {
    fun showCancelBonusInfoDialog(args: CancelBonusInfoDialogArgs)
}
