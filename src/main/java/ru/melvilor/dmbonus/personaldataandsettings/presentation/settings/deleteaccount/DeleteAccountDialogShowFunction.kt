/*
 * Opens a confirmation dialog with three localized strings from the view model's resource
 * provider.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

internal class DeleteAccountDialogShowFunction(
    private val viewModel: DeleteAccountViewModel
) : (ButtonItem.State) -> Unit {

    /**
     * The passed button state is not read. The positive answer pops navigation, the negative
     * answer calls deleteUser, and dismissal has no callback.
     */
    override fun invoke(data: ButtonItem.State) {
        viewModel.dialogNavigator.showDialog(
            message = viewModel.resourceProvider.getString(R.string.delete_account_dialog_condition_title),
            positiveText = viewModel.resourceProvider.getString(R.string.delete_account_dialog_condition_positive),
            negativeText = viewModel.resourceProvider.getString(R.string.delete_account_dialog_condition_negative),
            positiveCallback = viewModel.appNavigator::pop,
            negativeCallback = viewModel::deleteUser,
            dismissCallback = null,
        )
    }
}
