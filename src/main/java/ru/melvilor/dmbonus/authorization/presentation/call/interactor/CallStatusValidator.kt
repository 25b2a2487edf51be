/*
 * Rejects a call status whose user was not found by throwing NonCorrectStatusCallException.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.interactor

import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel

class CallStatusValidator {
    /**
     * Returns nothing; returning normally means the status is valid.
     */
    fun validate(callStatus: AuthStatusCallModel) {
        if (!callStatus.isUserFound) {
            throw NonCorrectStatusCallException()
        }
    }
}
