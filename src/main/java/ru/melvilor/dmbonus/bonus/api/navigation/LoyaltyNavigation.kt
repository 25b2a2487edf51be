/*
 * Declares the navigation actions the loyalty screens can request, including opening one
 * operation's details.
 */
package ru.melvilor.dmbonus.bonus.api.navigation

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel

interface LoyaltyNavigation {
    fun openCards()
    fun openTerms()
    fun showOperation(item: LoyaltyOperationModel)
    fun openRules()
    fun openHelp()
}
