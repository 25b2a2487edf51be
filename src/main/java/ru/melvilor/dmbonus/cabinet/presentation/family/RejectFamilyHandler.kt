package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class RejectFamilyHandler(
    private val viewModel: FamilyViewModel,
) : Function1<ButtonItem.State, Unit> {
    /**
     * This only asks for confirmation. The follow-up, onInviteRejectClick (what
     * FamilyClickReference(viewModel, 0) runs), happens only when the positive button is pressed.
     */
    override fun invoke(state: ButtonItem.State) {
        viewModel.dialogNavigator.showDialog(
            title = viewModel.resourceProvider.getString2(R.string.family_reject_family_dialog_title),
            positiveText = viewModel.resourceProvider.getString2(R.string.family_reject_family_dialog_positive_button),
            negativeText = viewModel.resourceProvider.getString2(R.string.family_reject_family_dialog_negative_button),
            onPositive = viewModel::onInviteRejectClick,
        )
    }
}
