/*
 * After a 300 ms pause, stores the email and its validation error on the owning view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

import kotlinx.coroutines.delay

class SaveEmailCoroutine(private val email: String, private val emailError: String?, private val owner: CharityHelpViewModel){
    suspend operator fun invoke() {
        // Cancellation during this pause happens before any write, leaving the stored email and
        // error unchanged.
        delay(300)
        owner.setZooCharityHelpEmailUseCase.repository.setCharityInfo(owner.setZooCharityHelpEmailUseCase.repository.getCharityInfo().copy(email = email))
        owner.errors = owner.errors.copy(emailError = emailError)
        owner.parentListener?.onSuccess()
    }

}
