/*
 * Turns two navigation arguments into warning texts and reports the user's answer through one
 * DataMediator key. Both arguments are read once, when the view model is built.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeleteWarningViewModel(
    savedStateHandle: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val nav: AppNavigator,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate)  {

    /**
     * A missing argument gives null, and getInitialState then falls back to 30 days.
     */
    private val freezeDays: Int? = savedStateHandle.get<Int>("FAMILY_PROFILE_CREATION_FREEZE_DAYS")
    private val isOriginator: Boolean? = savedStateHandle.get<Boolean>("FAMILY_PROFILE_IS_ORIGINATOR")

    /**
     * For example, freezeDays 5 calls getQuantityString(just_days, 5, 5), which picks the plural
     * form for 5 and formats 5 into it. A null isOriginator counts as false.
     */
    override fun getInitialState(): UiStatusHolder = DeleteWarningUIState(
        freezeDaysText = (freezeDays ?: 30).let { return@let resManager.getQuantityString(R.plurals.just_days, it, it) },
        bonusesText = if (isOriginator == true) resManager.getString(R.string.family_delete_warning_dialog_text_2_originator) else resManager.getString(R.string.family_delete_warning_dialog_text_2)
    )

    fun back() {
        // The answer is written before the pop, so it is stored before the dialog leaves.
        exchanger.setValueForKey(false, "FAMILY_PROFILE_DELETE_CONFIRM")
        nav.pop()
    }

    fun onDeleteFamilyCliked() {
        exchanger.setValueForKey(true, "FAMILY_PROFILE_DELETE_CONFIRM")
        nav.pop()
    }
}
