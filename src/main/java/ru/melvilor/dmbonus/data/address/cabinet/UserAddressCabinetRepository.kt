/*
 * Reads, adds, edits and deletes the user's cabinet addresses through the users API and keeps the
 * last loaded list in userAddressesCacheModel. Reads return that field when it is set; otherwise
 * they load the list and fill the field. Writes clear it together with the required-address
 * repository, so the next read reloads. Write calls fetch a token first, while the list loads here
 * call the API without one.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.data.address.UserAddressMapper
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.network.users.UsersAddressesApi
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class UserAddressCabinetRepository(

    private val tokenRepository: TokenRepository,

    internal val usersAddressesApi: UsersAddressesApi,
    private val addressesLoadSynchronizer: CacheHolder<List<UserAddressModel>>,
    internal val requiredAddressRepository: RequiredAddressRepository,

    private val dmPreferences: AppPreferences,

    private val addressRepositoryMapper: UserAddressMapper

) : CabinetAddressRepository {

    /**
     * Null means no cached list. Successful loads set it; writes, CacheInvalidator and failed Rx
     * loads clear it.
     */
    @JvmField
    internal var userAddressesCacheModel: List<UserAddressModel>? = null

    /**
     * Sends the address with its id cleared so the server assigns one. A 409 reply surfaces as
     * AddCabinetAddressException.Conflict before doOnSuccess runs.
     */
    override fun addAddress(address: UserAddressModel): Single<UserAddressModel> =
        tokenRepository.getTokenSingle()
            .flatMap { token ->
                usersAddressesApi.addAddress(
                    token = token,
                    address = UserAddressMapper.modelToRequest(address.copy(id = null))
                )
            }
            .map(UserAddressResponseMapper())
            .onErrorResumeNext(ConflictErrorHandler.instance)
            .doOnSuccess { newAddress ->
                val requiredAddressData = dmPreferences.requiredAddressData

                if (requiredAddressData?.id == address.id) {
                    // Point the stored required address at the id returned by the server
                    dmPreferences.putJson(
                        key = "required_address_data",
                        value = requiredAddressData?.copy(id = newAddress.id)
                    )
                }

                // Runs only on success, so a failed add keeps the cached list.
                userAddressesCacheModel = null
                requiredAddressRepository.clear()
            }

    /**
     * A null id fails at once, without fetching a token. Caches are cleared on subscribe, and the
     * list is cleared again on completion or error, so any list cached while the delete was in
     * flight is dropped.
     */
    override fun deleteAddress(address: UserAddressModel): Completable =
        address.id
            ?.let { id ->
                tokenRepository.getTokenSingle()
                    .flatMapCompletable { token ->
                        usersAddressesApi.deleteAddress(
                            token = token,
                            addressId = id
                        )
                    }
                    .doOnSubscribe(CacheInvalidator(repository = this))
                    .doOnTerminate { userAddressesCacheModel = null }
            }
            ?: Completable.error(IllegalArgumentException("Address id must be not null"))

    /**
     * A null id is thrown inside flatMapCompletable after the token arrives, so it reaches
     * subscribers as an error rather than at call time. Cache clearing works as in deleteAddress.
     */
    override fun editAddress(address: UserAddressModel): Completable =
        tokenRepository.getTokenSingle()
            .flatMapCompletable { token ->
                usersAddressesApi.editAddress(
                    token = token,
                    addressId = address.id ?: throw IllegalArgumentException("Address id must be not null"),
                    body = UserAddressMapper.modelToRequest(address)
                )
            }
            .doOnSubscribe(CacheInvalidator(repository = this))
            .doOnTerminate { userAddressesCacheModel = null }

    /**
     * Returns the cached list with no request. Otherwise it hands a loader to the CacheHolder,
     * whose callbacks store the list on success and clear it on error.
     */
    override fun getAddresses(): Single<List<UserAddressModel>> {
        return userAddressesCacheModel?.let { addresses ->
            Single.just(addresses)
        } ?: run {
            addressesLoadSynchronizer.loadCached(
                loader = { usersAddressesApi.getAddresses().map(ListResponseMapper()) },
                doOnSuccess = { userAddressesCacheModel = it },
                doOnError = { userAddressesCacheModel = null }
            )
        }
    }

    /**
     * Uses the cache when it is set and otherwise loads from the suspend endpoint.
     */
    override suspend fun getAddressesSuspend(): List<UserAddressModel>? =
        userAddressesCacheModel ?: loadAddresses()

    /**
     * If resources is null, null is stored and returned, so the next call loads again.
     */
    private suspend fun loadAddresses(): List<UserAddressModel>? =
        usersAddressesApi.getAddressesSuspend()
            .resources
            .let { addressRepositoryMapper.responsesToModels(it) }
            .also { userAddressesCacheModel = it }

    /**
     * Runs ClearCabinetAction on this repository only when the Completable is subscribed.
     */
    override fun notifyAboutLogout(): Completable =
        Completable.fromAction(ClearCabinetAction(this))
}
