/*
 * Validates an email and, when a view model is attached, replaces any pending email update with a
 * new job carrying the value and a localized error or null. Empty input yields EMAIL_EMPTY before
 * the format check; returns true only without an error.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class EmailValidator(
    val resManager: ResourceProvider
) : BaseHelpFacade() {

    fun validateEmail(email: String): Boolean {
        val emailTrim = email.trim()
        val isEmpty = emailTrim.isEmpty()
        val isEmail = emailTrim.isValidEmail()
        val helpError = when {
            isEmpty -> HelpModel.HelpError.EMAIL_EMPTY
            !isEmail -> HelpModel.HelpError.EMAIL_IS_NOT
            else -> null
        }
        helpDelegate?.let { delegate ->
            val emailError = helpError?.let { resManager.getString(it.valueResId) }
            delegate.emailJob?.cancel(null)
            delegate.emailJob = delegate.delegateScope.launch {
                // The untrimmed input is sent, unlike the trimmed value that was checked.
                delegate.updateEmail(email, emailError)
            }
        }
        return helpError == null
    }
}
