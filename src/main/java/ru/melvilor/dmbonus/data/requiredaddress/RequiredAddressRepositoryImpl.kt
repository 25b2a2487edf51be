/*
 * Keeps the user's required receiving address and pickup store in sync with the server. Writes go
 * through RequiredAddressApi or UsersAddressesApi with a token from TokenRepository, and each
 * write that returns calls clear() so both in-memory caches are rebuilt on the next read.
 * setActionsPending reads the receiving-methods list, reusing the cached response unless a reload
 * is asked for. getRequiredAddressData serves data from memory or AppPreferences, but only while
 * the third-stage flag is on. One key derived from the signed-in user serves as both the
 * idempotency key and the address key.
 */
package ru.melvilor.dmbonus.data.requiredaddress

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import ru.melvilor.dmbonus.data.address.UserAddressMapper
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository
import ru.melvilor.dmbonus.domain.requiredaddress.model.ReceivingMethodsShopsModel
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.requiredaddress.AvailabilityModel
import ru.melvilor.dmbonus.network.requiredaddress.RequiredAddressApi
import ru.melvilor.dmbonus.network.requiredaddress.model.ReceivingMethodsRequest
import ru.melvilor.dmbonus.network.requiredaddress.model.ReceivingMethodsResponse
import ru.melvilor.dmbonus.network.users.UsersAddressesApi
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.SynchronizedLazy

class RequiredAddressRepositoryImpl(
    private val requiredAddressApi: RequiredAddressApi,
    private val usersAddressesApi: UsersAddressesApi,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserSelfRepository,
    private val addressRepositoryMapper: UserAddressMapper,
    private val dmPreferences: AppPreferences,
    private val feature: FeatureFlagManager,
) : RequiredAddressRepository {

    /**
     * Read from the flag manager on first access and then kept for the life of this instance, so a
     * later flag change is not seen here.
     */
    private val isRequiredAddressThirdStageEnabled by SynchronizedLazy {
        feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
    }

    private var cachedAddressData: RequiredAddressDataModel? = null

    /**
     * Caches are cleared only after a write call returns; if the call throws, they stay as they
     * were.
     */
    override fun clear() {
        cachedAddressData = null
        cachedReceivingMethods = null
    }

    /**
     * An absent id is sent as an empty string, and the server response is mapped back to a model
     * before the caches are cleared.
     */
    override suspend fun saveAddress(addressModel: UserAddressModel) = addressRepositoryMapper.responseToModel(
        usersAddressesApi.editAddressSuspend(
            tokenRepository.fetchToken(false),
            addressModel.id.orEmpty(),
            addressRepositoryMapper.modelToRequest(addressModel)
        )
    ).also { clear() }

    override suspend fun updateAddress(addressModel: UserAddressModel): String? {
        // The address is sent as a new one, so its id is dropped
        return usersAddressesApi.addAddressSuspend(
            tokenRepository.fetchToken(false),
            addressRepositoryMapper.modelToRequest(addressModel.copy(id = null))
        ).id.also { clear() }
    }

    /**
     * The address is sent as a copy flagged as default, so the caller's model is not changed.
     */
    override suspend fun markAddressAsDefault(address: UserAddressModel): UserAddressModel {
        val response = requiredAddressApi.activateAddress(
            token = tokenRepository.fetchToken(false),
            addressId = address.id.orEmpty(),
            body = addressRepositoryMapper.modelToRequest(address.copy(defaultItem = true))
        )

        clear()

        return addressRepositoryMapper.responseToModel(response)
    }

    override suspend fun selectStore(store: Store) {
        // The store's favorite-shop id names the shop to activate, or an empty string when it has
        // none.
        requiredAddressApi.activateStore(
            tokenRepository.fetchToken(false),
            store.favoriteShopId.orEmpty(),
            store.refill(defaultItem = true)
        )
        clear()
    }

    override suspend fun validateAddress(address: UserAddressModel): String? {
        // The id is dropped so that the server adds the address as a new receiving method. The
        // result is the id the server returns, or null when the response carries no address.
        val response = requiredAddressApi.addReceivingMethod(
            token = tokenRepository.fetchToken(false),
            receivingMethod = ReceivingMethodsRequest(
                address = addressRepositoryMapper.modelToRequest(address.copy(id = null, iso = address.iso)),
                idempotencyKey = lazyClientId.value
            )
        )

        clear()

        return response.address?.id
    }

    override suspend fun selectAddressByQuery(query: String) {
        // The query is sent as the store code of a favorite shop, with the same idempotency key
        // used by validateAddress.
        requiredAddressApi.addReceivingMethod(
            token = tokenRepository.fetchToken(false),
            receivingMethod = ReceivingMethodsRequest(
                store = FavoriteShop(storeCode = query),
                idempotencyKey = lazyClientId.value
            )
        )

        clear()
    }

    override suspend fun applyAddress(address: Address): AvailabilityModel {
        // A point at latitude 55.7 and longitude 37.6 is sent as lat:55.7;lon:37.6. Nothing is
        // cached or cleared here.
        val addressString = "lat:${address.lat};lon:${address.lon}"
        return AvailabilityModel(requiredAddressApi.getAddressAvailability(addressString).available)
    }

    private var cachedReceivingMethods: ReceivingMethodsResponse? = null
    /**
     * Each fetch replaces the cached response, which setActionsPending reuses until clear() drops
     * it.
     */
    suspend fun fetchReceivingMethods() = requiredAddressApi.getReceivingMethods().apply { cachedReceivingMethods = this }

    override suspend fun setActionsPending(isPending: Boolean): ReceivingMethodsShopsModel {
        // Reload when requested, otherwise reuse the cached response if there is one
        val receivingMethods = if (isPending) fetchReceivingMethods() else cachedReceivingMethods ?: fetchReceivingMethods()

        // Favorite shops are passed on as received, and only the addresses go through the mapper.
        val favoriteShops = receivingMethods.favoriteShops
        val addresses = addressRepositoryMapper.responsesToModels(receivingMethods.userAddressModels)
        return ReceivingMethodsShopsModel(favoriteShops = favoriteShops, userAddressModels = addresses)
    }

    override fun getRequiredAddressData(): RequiredAddressDataModel? {
        // With the flag off, this returns null without touching the cache or preferences.
        if (!isRequiredAddressThirdStageEnabled) {
            return null
        }
        // Preferences are read only while the memory cache is empty. A null from preferences is
        // not cached, so the next call reads them again.
        return cachedAddressData ?: dmPreferences.requiredAddressData?.apply {
            cachedAddressData = this
        }
    }

    /**
     * Computed once per instance on first use, blocking the calling thread until the user lookup
     * returns. String templates turn a missing user or field into the text null inside the key.
     * clear() does not reset this value.
     */
    private val lazyClientId: Lazy<String> = lazy {
        runBlocking {
            (userRepository.getUserSelfSuspend() as? UserSelf.Authorized)?.user.let {
                "${it?.name}${it?.email}${it?.phone}"
            }
        }
    }
    override fun getAddressKey(): String = lazyClientId.value

    /**
     * clear() runs only when the returned Completable is subscribed, not when this method is
     * called.
     */
    override fun notifyAboutLogout(): Completable = Completable.fromAction { clear() }
}
