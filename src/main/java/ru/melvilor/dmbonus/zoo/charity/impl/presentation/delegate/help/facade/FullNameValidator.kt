/*
 * Validates a full name and, when a view model is attached, cancels the pending name update and
 * launches a new one with the value and a localized error or null. Blank input gives
 * FULL_NAME_EMPTY before isValidName is consulted; returns true only without an error.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class FullNameValidator(
    val resManager: ResourceProvider
) : BaseHelpFacade() {

    fun validateFullName(fullName: String): Boolean {
        val fullNameTrim = fullName.trim()
        val isEmpty = fullNameTrim.isEmpty()
        val isName = fullNameTrim.isValidName()
        val helpError = when {
            isEmpty -> HelpModel.HelpError.FULL_NAME_EMPTY
            !isName -> HelpModel.HelpError.FULL_NAME_IS_NOT_NAME
            else -> null
        }
        helpDelegate?.let { delegate ->
            val fullNameError = helpError?.let { resManager.getString(it.valueResId) }
            delegate.fullNameJob?.cancel(null)
            delegate.fullNameJob = delegate.delegateScope.launch {
                // Sends the input as typed, not the trimmed value that was validated.
                delegate.updateFullName(fullName, fullNameError)
            }
        }
        return helpError == null
    }
}
