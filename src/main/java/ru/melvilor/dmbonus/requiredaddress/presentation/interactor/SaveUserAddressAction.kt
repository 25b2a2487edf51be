package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class SaveUserAddressAction(
    private val isNewAddress: Boolean,
    private val interactor: RequiredAddressSaver,
    private val address: UserAddressModel,
) {
    // A new address gets its id from the saved result, an edited one keeps its own.
    suspend operator fun invoke(): String? =
        if (isNewAddress) {
            interactor.requiredAddressInteractor.requiredAddressRepository.saveAddress(address).id
        } else {
            // await suspends until the edit completes, so the id is returned only after it
            // finishes.
            interactor.userAddressesInteractor.editAddress(address).await()
            address.id
        }
}
