/*
 * Invoking it passes the held store to selectStore on the owner's required-address repository.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class SelectStoreLambda(private val owner: RequiredAddressInteractor, private val store: Store) {

    suspend operator fun invoke() {
        owner.requiredAddressRepository.selectStore(store)
    }

}
