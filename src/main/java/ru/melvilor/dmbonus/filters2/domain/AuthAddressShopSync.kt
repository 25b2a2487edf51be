package ru.melvilor.dmbonus.filters2.domain

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class AuthAddressShopSync(
    private val userRepository: UserSelfRepository,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val localAddressRepository: LocalAddressRepository,
    private val localShopsRepository: LocalShopsRepository,
    private val cabinetAddressRepository: CabinetAddressRepository,
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val dmPreferences: AppPreferences
) : UserRefresher {

    /**
     * Throws ClassCastException if refreshUserSelf returns anything but UserSelf.Authorized,
     * because the result is cast with a plain as.
     */
    override suspend fun refresh() {
        //вытаскиваем id юзера
        val userId = (userRepository.refreshUserSelf() as UserSelf.Authorized).user.id
        //достаем из shared preferences id старого(!) юзера с последней сессии, если id !=null - значит он был
        val oldUserId = dmPreferences.sharedPreferences.getString("last_auth_user_id", null)
        //если oldUserId не null - тогда надо сравнить старый юзер со свежим
        oldUserId?.let {
            //если он не такой же - сохраняем новый id и подтягиваем сохраненный адрес
            if (userId != it) {
                // The id is written only when it differs from a saved one. When no id was saved,
                // nothing is written and the migration runs.
                dmPreferences.sharedPreferences.edit().putString("last_auth_user_id", userId).commit()
                requiredAddressInteractor.syncDefaultAddress()
                // Returning skips the migration below, so a different user's local addresses and
                // shops are never moved into this user's cabinet.
                return
            }
        }
        //достаем все локальные адреса и магазины
        val localAddresses = localAddressRepository.getAddresses().await()
        // All lists are read before any deletion. Items then migrate one by one, and an exception
        // from a local delete stops the rest.
        val localShops = localShopsRepository.getShops(ShopType.STORE).await()
        val localPickups = localShopsRepository.getShops(ShopType.POS).await()

        //мигрируем адреса с локального хранилища в удаленное
        localAddresses.forEach { moveAddressToCabinet(it) }

        //мигрируем магазины с локального хранилища в удаленное и очищаем локальное
        localShops.forEach { replaceStoreShop(it) }
        localPickups.forEach { replacePickupShop(it) }
    }

    private suspend fun moveAddressToCabinet(address: UserAddressModel) {
        // A failed cabinet upload is swallowed, and the local address is deleted anyway, so it is
        // not retried on the next refresh.
        runCatching {
            cabinetAddressRepository.addAddress(address).await()
        }
        localAddressRepository.deleteAddress(address).await()
    }

    private suspend fun replacePickupShop(store: Store) {
        // A shop without an id is skipped and stays in local storage.
        val id = store.id ?: return
        if (runCatching {
            cabinetShopsRepository.addToFavorites(id, "pickup_point").await()
        }.isFailure) return
        localShopsRepository.removeShop(id, ShopType.POS).await()
    }

    private suspend fun replaceStoreShop(store: Store) {
        val id = store.id ?: return
        if (runCatching {
            cabinetShopsRepository.addToFavorites(id, ShopType.STORE.str).await()
        }.isFailure) return
        localShopsRepository.removeShop(id, ShopType.STORE).await()
    }

}
