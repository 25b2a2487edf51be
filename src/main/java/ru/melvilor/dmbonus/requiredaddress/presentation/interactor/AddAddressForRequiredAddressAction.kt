/*
 * Migrates local required-address data first, then adds the given address as a non-default copy.
 * It suspends until the Rx call completes and returns that result.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class AddAddressForRequiredAddressAction(
    private val interactor: RequiredAddressSaver,
    private val address: UserAddressModel,
) {
    suspend operator fun invoke() = run {
        interactor.requiredAddressInteractor.migrateLocalData()
        interactor.userAddressesInteractor.addAddressForRequiredAddress(address.copy(defaultItem = false)).await()
    }
}
