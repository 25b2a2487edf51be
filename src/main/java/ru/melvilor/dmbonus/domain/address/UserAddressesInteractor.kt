/*
 * Routes each change to a user's saved addresses to one of two stores, chosen by the current user:
 * the local repository for anonymous users and the cabinet repository for authorized ones. Every
 * public method first resolves the user through getUserSelfSingle and then picks a branch;
 * switchAuthorized holds that choice for operations that only complete. Both add methods look for
 * duplicates in the local address list only, for either kind of user. Deleting an address can also
 * update the stored delivery filters when they reference that address.
 */
package ru.melvilor.dmbonus.domain.address

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.humanReadable
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.error.AddCabinetAddressException
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class UserAddressesInteractor(
    private val cabinetAddressRepository: CabinetAddressRepository,
    private val localAddressRepository: LocalAddressRepository,
    private val userRepository: UserSelfRepository,
    private val deliveryFiltersRepository: UserFiltersRepository,
) {

    /**
     * Two addresses count as the same when their humanReadable strings, apartment included, are
     * equal, so differences in fields not shown in that text are ignored. A null list is treated
     * as containing nothing.
     */
    private fun containsAddress(list: List<UserAddressModel>?, addressToFind: UserAddressModel): Boolean {
        list?.let {
            if (
                list.map { it.humanReadable(addApartment = true) }
                    .contains(addressToFind.humanReadable(addApartment = true))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The caller builds both sources before the user is known; flatMapCompletable returns and
     * subscribes only the one that matches the resolved user type.
     */
    private fun switchAuthorized(ifAuthorized: CompletableSource, ifNotAuthorized: CompletableSource): Completable {
        return userRepository.getUserSelfSingle().flatMapCompletable {
            return@flatMapCompletable when (it) {
                is UserSelf.Anonymous -> ifNotAuthorized
                is UserSelf.Authorized -> ifAuthorized
            }
        }
    }

    suspend fun addAddress(userAddressModel: UserAddressModel): Completable {
        // The local list is read when the suspend call runs, not when the returned Completable is
        // subscribed.
        val localAddress = localAddressRepository.getAddressesSuspend()

        return when {
            !containsAddress(localAddress, userAddressModel) -> {
                switchAuthorized(
                    cabinetAddressRepository.addAddress(userAddressModel).ignoreElement(),
                    localAddressRepository.addAddress(userAddressModel)
                )
            }
            else -> {
                // A duplicate is reported as an error of the returned Completable, so nothing is
                // written.
                Completable.error(AddCabinetAddressException.Conflict)
            }
        }
    }


    suspend fun addAddressForRequiredAddress(userAddressModel: UserAddressModel): Single<UserAddressModel> {
        val localAddress = localAddressRepository.getAddressesSuspend()
        return when {
            !containsAddress(localAddress, userAddressModel) -> {
                userRepository.getUserSelfSingle().flatMap {
                    when (it) {
                        is UserSelf.Anonymous -> {
                            // On this path the emitted value is the input model itself, and any
                            // failure is wrapped in a generic Exception that keeps the original as
                            // its cause.
                            localAddressRepository.addAddress(userAddressModel)
                                .andThen(Single.just(userAddressModel))
                                .onErrorResumeNext { error ->
                                    val wrappedError = Exception("Failed to add address", error)
                                    Single.error(wrappedError)
                                }
                        }
                        is UserSelf.Authorized -> {
                            // On this path the emitted value is whatever the cabinet repository
                            // returns.
                            cabinetAddressRepository.addAddress(userAddressModel)
                        }
                    }
                }
            }

            else -> {
                // Unlike addAddress, a duplicate here is thrown from the suspend call, so the
                // caller gets the exception before any Single exists.
                throw AddCabinetAddressException.Conflict
            }
        }
    }

    fun deleteAddress(userAddressModel: UserAddressModel): Completable {
        return switchAuthorized(
            cabinetAddressRepository.deleteAddress(userAddressModel),
            localAddressRepository.deleteAddress(userAddressModel)
        ).andThen(
            rxSingle {
                deliveryFiltersRepository.getDeliveryFilters()
            }.flatMapCompletable { deliveryFilters ->
                val address = deliveryFilters.address
                if (address != null && address.isEqual(userAddressModel)) {
                    // The copy passes null as its first constructor argument. A COURIER_ADDRESS
                    // selection becomes NONE, and any other selection is kept.
                    deliveryFiltersRepository.editDeliveryFilters(
                        deliveryFilters.copy(
                            null,
                            selection = when (deliveryFilters.selection) {
                                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> DeliveryFiltersModel.Selection.NONE
                                else -> deliveryFilters.selection
                            }
                        )
                    ).ignoreElement()
                } else {
                    // When the filters reference no address, or a different one, they are left
                    // unchanged.
                    Completable.complete()
                }
            }
        )
    }

    fun editAddress(userAddressModel: UserAddressModel): Completable {

        return switchAuthorized(
            cabinetAddressRepository.editAddress(userAddressModel),
            localAddressRepository.editAddress(userAddressModel)

        )
    }

    /**
     * Reads follow the same routing as writes, so an authorized user never sees the local list
     * here.
     */
    fun getAddresses(): Single<List<UserAddressModel>> {
        return userRepository.getUserSelfSingle().flatMap {
            when (it) {
                is UserSelf.Anonymous -> localAddressRepository.getAddresses()
                is UserSelf.Authorized -> cabinetAddressRepository.getAddresses()
            }
        }
    }
}
