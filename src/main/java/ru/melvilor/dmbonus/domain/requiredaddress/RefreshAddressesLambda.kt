/*
 * Waits on the owner's addresses, then reads the local address list. Each stored entry whose id
 * matches the new address's id is written back as selected, with the new address's creation time.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class RefreshAddressesLambda(private val owner: RequiredAddressInteractor, private val newAddress: UserAddressModel) {

    suspend operator fun invoke() {
        val createdAt = newAddress
        owner.awaitAddresses()
        val addresses = owner.localAddressRepository.getAddressesSuspend()
        // Marks the stored copy of the new address as selected, keeping its creation time
        addresses.forEach { address ->
            if (createdAt.id == address.id) {
                // Each edit's Completable is awaited before the loop moves on, so edits run one at
                // a time.
                owner.localAddressRepository.editAddress(
                    address.copy(
                        isSelected = true,
                        createdAt = createdAt.createdAt
                    )
                ).await()
            }
        }
    }

}
