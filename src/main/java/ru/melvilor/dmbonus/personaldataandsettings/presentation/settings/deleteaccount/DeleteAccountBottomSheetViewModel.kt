/*
 * Builds the fixed state for the account deletion dialog: a titled header with a close action, and
 * a vertical pair of full-width buttons. Each state is created once when the view model is
 * constructed, with its text read through the resource manager. Each is exposed as a read-only
 * StateFlow that the dialog collects. No reference to either MutableStateFlow is kept, so neither
 * value changes afterwards.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.cabinet.deleteaccount.DeleteAccountInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeleteAccountBottomSheetViewModel(
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val deleteAccountInteractor: DeleteAccountInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val analytics: Analytics
) : BaseViewModel() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * onCloseClick is a bound reference to nav.pop, so closing from the header goes back through
     * the navigator passed to the constructor.
     */
    val headerStateFlow: StateFlow<HeaderForDialogItem.State> = MutableStateFlow(
        value = HeaderForDialogItem.State(
            id = "delete_account_dialog_header",
            title = resManager.getString(R.string.delete_account_dialog_header_title),
            onCloseClick = nav::pop
        )
    ).asStateFlow()

    val buttonsStateFlow: StateFlow<MainButtonContainer.State.Double> = MutableStateFlow(
        value = MainButtonContainer.State.Double(
            primaryButtonState = ButtonItem.State(
                id = "closeButton",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                title = resManager.getString(R.string.delete_account_dialog_negative),
                onClick = { nav.pop() },
                buttonSize = ViewDimension.MatchParent,
            ),
            secondaryButtonState = ButtonItem.State(
                id = "deleteButton",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                title = resManager.getString(R.string.delete_account_dialog_positive),
                onClick = ::showDeleteConfirmationDialog,
                buttonSize = ViewDimension.MatchParent,
            ),
            buttonsOrientation = MainButtonContainer.State.Double.Orientation.VERTICAL
        )
    ).asStateFlow()
}
