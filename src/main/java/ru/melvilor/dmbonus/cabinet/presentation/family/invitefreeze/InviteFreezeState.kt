/*
 * View model for the freeze dialog. It reads the freeze period from saved state once, at
 * construction. It turns that period into a pluralised day string for the initial UI state and
 * pops the navigator when the dialog is closed.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class InviteFreezeState(
    savedStateHandle: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,

    private val nav: AppNavigator,
    private val resManager: ResourceProvider
) : BaseViewModel(
    savedStateHandle,
    generalExceptionHandlerDelegate
) {

    /**
     * This value is null when the key was never put into the saved state, which triggers the
     * fallback below.
     */
    private val freezeDays: Int? = savedStateHandle["FAMILY_PROFILE_CREATION_FREEZE_DAYS"]

    override fun getInitialState(): UiStatusHolder {
        // Falls back to 30 days when no freeze period was passed
        val daysText = this.freezeDays ?: 30
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 5 selects the form for five and fills in 5.
        return InviteFreezeUIState(
            freezeDaysText = resManager.getQuantityString(R.plurals.just_days, daysText, daysText)
        )
    }

    /**
     * Both close controls on the screen are bound to this method.
     */
    fun back() = nav.pop()
}
