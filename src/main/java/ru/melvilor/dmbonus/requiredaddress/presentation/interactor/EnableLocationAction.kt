/*
 * Requests receiving methods with shouldUseDefault set and returns that call's result.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

class EnableLocationAction(
    private val interactor: RequiredAddressSaver,
) {
    suspend operator fun invoke() =
        interactor.requiredAddressInteractor.getReceivingMethods(shouldUseDefault = true)
}
