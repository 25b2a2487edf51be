/*
 * Contract for cabinet addresses using RxJava types, with one suspend read and a logout
 * notification Completable.
 */
package ru.melvilor.dmbonus.domain.usersapi.address

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

interface CabinetAddressRepository {
    /**
     * Unlike the local store, adding returns the resulting address model.
     */
    fun addAddress(address: UserAddressModel): Single<UserAddressModel>
    fun editAddress(address: UserAddressModel): Completable
    fun deleteAddress(address: UserAddressModel): Completable
    fun getAddresses(): Single<List<UserAddressModel>>
    /**
     * Nullable result, unlike the local repository's.
     */
    suspend fun getAddressesSuspend(): List<UserAddressModel>?
    fun notifyAboutLogout(): Completable
}
