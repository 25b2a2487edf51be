/*
 * Navigation contract for the personal data screens. openPersonalData defaults to openAccount with
 * the personal data argument.
 */
package ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api

import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument

interface PersonalDataNavigator {

    fun openAccount(argument: AccountArgument)

    fun openPersonalData() {
        openAccount(AccountArgument.PersonalDataArgument)
    }

    fun close()

}
