/*
 * Holds the save-child screen's dependencies and its UI state (save button, progress text, error
 * button) as state flows that views observe read-only. The dependencies are public so helper
 * lambdas such as ProgressSaveLambda and BirthdayAgeLambda can reach the reporters, the child-edit
 * actions and this object's requestState. requestState is a plain field, not a flow: a change to
 * it appears on screen only when showSaveButton runs again and rebuilds the button from it.
 */
package ru.melvilor.dmbonus.children.save.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.children.mapper.TermsResourcesHolder
import ru.melvilor.dmbonus.domain.cabinet.children.AddChildUseCase
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class SaveChildViewModel(
    val cabinetSaveChildInteractor: AddChildUseCase,
    val cabinetSaveChildMapper: TermsResourcesHolder,
    val navigation: AppNavigator,
    val navChildren: ChildEditActions,
    val analytics: Analytics,
    val profileAnalytics: ProfileReporter,
    val exchanger: DataMediator,
) : BaseDelegate() {

    private val _progressState = MutableStateFlow<String?>(null)
    val progressStateFlow = _progressState.asStateFlow()

    private val _errorState = MutableStateFlow<ButtonItem.State?>(null)
    val errorStateFlow = _errorState.asStateFlow()

    /** The save sheet's view model writes the title and the change-date button through these. */
    val mapper: TermsResourcesHolder get() = cabinetSaveChildMapper
    /**
     * These give code in the same module write access to the progress and error flows, while
     * outside readers see only the read-only views.
     */
    internal val progressState: MutableStateFlow<String?> get() = _progressState
    internal val errorState: MutableStateFlow<ButtonItem.State?> get() = _errorState

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = _buttonState.asStateFlow()

    var requestState: RequestState = RequestState.Idle

    /**
     * Each call publishes a new button state. For example, after requestState becomes Progress the
     * state has isLoading = true, and after Idle it has false. A click runs a ChildSaveLoadAction
     * built for this call's child, which may be null.
     */
    fun showSaveButton(child: ChildModel?) {
        val inProgress = requestState is RequestState.Progress
        val onSaveClick = ChildSaveLoadAction(this, child)
        _buttonState.value = ButtonItem.State(
            id = "cabinet_save_child_save_view",
            isLoading = inProgress,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = cabinetSaveChildMapper.resManager.getString(R.string.cabinet_save_child_save),
            onClick = { onSaveClick() },
            width = ViewDimension.MatchParent,
        )
    }
}
