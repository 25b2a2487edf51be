/*
 * After a 300 ms pause, stores the full name and its validation error on the owning view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

import kotlinx.coroutines.delay

class SaveFullNameCoroutine(private val fullName: String, private val fullNameError: String?, private val owner: CharityHelpViewModel){
    suspend operator fun invoke() {
        delay(300)
        // The copy replaces only fullName and keeps the other charity fields.
        owner.setZooCharityHelpFullNameUseCase.repository.setCharityInfo(owner.setZooCharityHelpFullNameUseCase.repository.getCharityInfo().copy(fullName = fullName))
        owner.errors = owner.errors.copy(fullNameError = fullNameError)
        owner.parentListener?.onSuccess()
    }
}
