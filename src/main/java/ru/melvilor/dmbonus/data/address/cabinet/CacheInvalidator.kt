/*
 * Drops the repository's cached address list and clears its required-address repository. Serves as
 * a doOnSubscribe hook for writes.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class CacheInvalidator<T: Any>(
    private val repository: UserAddressCabinetRepository
) : Consumer<T> {
    override fun accept(it: T) {
        it as Disposable
        repository.userAddressesCacheModel = null
        repository.requiredAddressRepository.clear()
    }
}
