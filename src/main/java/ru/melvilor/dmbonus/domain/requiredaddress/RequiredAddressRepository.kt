package ru.melvilor.dmbonus.domain.requiredaddress

import io.reactivex.rxjava3.core.Completable
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.model.ReceivingMethodsShopsModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.requiredaddress.AvailabilityModel

/**
 * The user's receiving methods (addresses and favourite shops) and the chosen one, typed as
 * RequiredAddressRepositoryImpl answers them.
 */
interface RequiredAddressRepository {

    fun notifyAboutLogout(): Completable

    /**
     * The user's addresses and favourite shops; true reloads them, false reuses the last answer.
     */
    suspend fun setActionsPending(activateFirstIfNoDefault: Boolean): ReceivingMethodsShopsModel

    /**
     * Null when the required address is off or none is stored.
     */
    fun getRequiredAddressData(): RequiredAddressDataModel?

    fun getAddressKey(): String

    /** The id of the address added as a receiving method. */
    suspend fun validateAddress(address: UserAddressModel): String?

    suspend fun saveAddress(addressModel: UserAddressModel): UserAddressModel

    /** The id of the address added as a new one. */
    suspend fun updateAddress(addressModel: UserAddressModel): String?

    suspend fun selectStore(store: Store)

    suspend fun selectAddressByQuery(query: String)

    suspend fun applyAddress(address: Address): AvailabilityModel

    suspend fun markAddressAsDefault(address: UserAddressModel): UserAddressModel

    fun clear()
}
