/*
 * Local store of user addresses: add, edit and delete complete without a value, and reads come as
 * a Single or a suspend list.
 */
package ru.melvilor.dmbonus.domain.usersapi.address

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

interface LocalAddressRepository {
    fun addAddress(address: UserAddressModel): Completable
    fun editAddress(address: UserAddressModel): Completable
    fun deleteAddress(address: UserAddressModel): Completable
    fun getAddresses(): Single<List<UserAddressModel>>
    /**
     * Non-null, unlike the cabinet version.
     */
    suspend fun getAddressesSuspend(): List<UserAddressModel>
}
