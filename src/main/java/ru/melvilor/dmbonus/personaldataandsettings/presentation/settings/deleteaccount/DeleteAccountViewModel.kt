/*
 * Drives the account-deletion dialog. It exposes a header state and a two-button state as
 * read-only flows, both built once from string resources. The delete tap goes to the deletion use
 * case. The header's close action and the close button only pop the navigator and send no request.
 * On success it logs a profile analytics event, pops the dialog and opens the cabinet birthday
 * screen, in that order. On failure it hands the error to the reporter and the dialog stays open.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.cabinet.deleteaccount.DeleteAccountUseCase
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeleteAccountViewModel(
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navDialog: DialogNavigator,
    private val navCabinet: CabinetNavigator,
    private val deleteAccountInteractor: DeleteAccountUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val profileAnalytics: ProfileReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The title string is read from resources once, at construction, and is not refreshed later.
     * The flow is exposed read-only, so the UI can only observe it.
     */
    val headerState = MutableStateFlow(
        HeaderForDialogItem.State(
            id = "delete_account_dialog_header",
            title = resManager.getString(R.string.delete_account_dialog_header_title),
            onClickClose = { nav.pop() }
        )
    ).asStateFlow()

    /**
     * The close button closes the dialog. The delete button starts the request. The two
     * buttons are stacked vertically.
     */
    val buttonsState = MutableStateFlow(
        MainButtonContainer.State.Double(
            secondButton = ButtonItem.State(
                id = "closeButton",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.delete_account_dialog_negative),
                onClick = { nav.pop() },
                width = ViewDimension.MatchParent
            ),
            firstButton = ButtonItem.State(
                id = "deleteButton",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.delete_account_dialog_positive),
                onClick = this::showDeleteConfirmationDialog,
                width = ViewDimension.MatchParent
            ),
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL
        )
    ).asStateFlow()

    /**
     * Starts the deletion request right away in viewModelScope. The coroutine is cancelled if the
     * view model is cleared, and then neither branch runs.
     */
    private fun showDeleteConfirmationDialog(state: ButtonItem.State) {
        viewModelScope.launch {
            // deleteAccount yields a Result, and fold runs exactly one branch. Navigation happens
            // only on success, so after a failure the dialog and its buttons remain.
            deleteAccountInteractor.deleteAccount().fold(
                onSuccess = {
                    profileAnalytics.onProfileSaved()
                    nav.pop()
                    navCabinet.openBirthday()
                },
                onFailure = {
                    generalExceptionHandlerDelegate.reportError(it, findCaller(), true, true)
                }
            )
        }
    }
}
