package ru.melvilor.dmbonus.personaldataandsettings.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator as PersonalDataNavigatorContract
import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class PersonalDataNavigator(navigatorDelegate: NavigationHost) : PersonalDataNavigatorContract {
    private val navigator: NavigationHost = navigatorDelegate
    override fun openAccount(argument: AccountArgument) {
        // This bundle key must match the one PersonalDataFragment reads, or the argument arrives
        // there as null.
        navigator.navigate(
                R.id.action_global_cabinet_personal_data_and_settings,
                bundle = bundleOf("ACCOUNT_ARGUMENT_KEY" to argument)
        )
    }

    /**
     * Opens the delete-account dialog. Nothing is popped from the back stack here.
     */
    override fun close() {
        navigator.openDialog(R.id.action_global_delete_account_dialog)
    }
}
