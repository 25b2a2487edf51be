/*
 * Stores and reads user addresses locally through a DAO, converting between domain models and
 * database entities with a mapper. Add, delete and edit all go through one validate-and-map step
 * that builds an entity and wraps the chosen DAO call in a Completable, so the database is touched
 * only when that Completable is subscribed. Reads run the DAO query either lazily inside a Single
 * or directly in a suspend function, and map each entity back to a model.
 */
package ru.melvilor.dmbonus.data.address.local

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import ru.melvilor.dmbonus.data.address.UserAddressMapper
import ru.melvilor.dmbonus.db.dao.UserAddressDao
import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class UserAddressLocalRepository(
    private val userAddressDao: UserAddressDao,
    private val addressRepositoryMapper: UserAddressMapper
) : LocalAddressRepository {
    override fun addAddress(address: UserAddressModel): Completable =
        saveAddress(address, userAddressDao::insert)

    /**
     * Delete and edit use the same validation as add, so a model without cityId, street or house
     * cannot be deleted or edited either; the error reaches the caller only on subscription.
     */
    override fun deleteAddress(address: UserAddressModel): Completable =
        saveAddress(address, userAddressDao::delete)

    override fun editAddress(address: UserAddressModel): Completable =
        saveAddress(address, userAddressDao::update)

    /**
     * The query runs only when the Single is subscribed, on the thread it is subscribed on; an
     * empty table gives an empty list.
     */
    override fun getAddresses(): Single<List<UserAddressModel>> =
        Single
            .fromCallable {
                userAddressDao.getAddresses()
            }
            .map { list -> list.map { entity -> addressRepositoryMapper.entityToModel(entity)} }

    /**
     * Calls the DAO on the calling coroutine's current thread, since no dispatcher switch is made
     * here.
     */
    override suspend fun getAddressesSuspend(): List<UserAddressModel> {
        return userAddressDao.getAddresses().map { entity -> addressRepositoryMapper.entityToModel(entity) }
    }

    /**
     * A model missing cityId, street or house yields an error Completable with
     * IllegalArgumentException. Otherwise the entity is built right away and only the callback is
     * deferred. A null id gets a fresh random UUID, so the entity always has a key. Latitude and
     * longitude arrive as strings: "55.7" becomes 55.7, while unparsable text such as "abc"
     * becomes null instead of failing.
     */
    private fun saveAddress(userAddress: UserAddressModel, callback: (UserAddressEntity) -> Unit): Completable =
        userAddress
            .takeIf {
                it.cityId != null &&
                it.street != null && it.street != null &&
                it.house != null && it.house != null
            }
            ?.let { model ->
                UserAddressEntity(
                    id = model.id ?: UUID.randomUUID().toString(),
                    apartment = model.apartment,
                    building = model.building,
                    city = model.city,
                    cityId = model.cityId.orEmpty(),
                    defaultItem = model.defaultItem,
                    floor = model.floor,
                    house = model.house.orEmpty(),
                    name = model.name,
                    porch = model.porch,
                    region = model.region,
                    regionId = model.regionId,
                    street = model.street.orEmpty(),
                    notes = model.notes,
                    latitude = model.latitude?.toDoubleOrNull(),
                    longitude = model.longitude?.toDoubleOrNull(),
                    iso = model.iso,
                    privateProperty = model.privateProperty,
                    createdAt = model.createdAt
                )
            }
            ?.let { Completable.fromAction(UserAddressCompletionAction(callback, it)) }
            ?: Completable.error(IllegalArgumentException("Invalid user address"))

}
