package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

/**
 * Callers get Any? back from validate, save, update and mark-as-default, so they cannot count on a
 * result type.
 */
interface RequiredAddressRepository {

    fun notifyAboutLogout(): io.reactivex.rxjava3.internal.operators.completable.g

    suspend fun setActionsPending(pendingValue: Boolean)

    val requiredAddressData: RequiredAddressDataModel
    /**
     * Null when no address key is set; callers must handle that case.
     */
    fun getAddressKey(): String?

    suspend fun validateAddress(userAddress: UserAddressModel): Any?

    suspend fun saveAddress(userAddress: UserAddressModel): Any?

    suspend fun updateAddress(userAddress: UserAddressModel): Any?

    suspend fun selectStore(store: Store)

    suspend fun selectAddressByQuery(query: String): Address

    suspend fun applyAddress(address: Address)

    suspend fun markAddressAsDefault(userAddress: UserAddressModel): Any?

    fun clear()

}
