/*
 * Keeps the user's chosen receiving method, a delivery address or a pickup store, in step across
 * the server, the local address and shop stores, saved preferences and the device region. Most
 * entry points first ask UserSelfRepository whether the user is Authorized. If so they go through
 * RequiredAddressRepository; otherwise they write the local repositories, and the local add and
 * mark helpers run migrateLocalData first. getReceivingMethods gathers the lists either way.
 * loadRequiredAddress and syncDefaultAddress pick a default from those lists and pass it to
 * applyRequiredAddress, which saves it under the required_address_data preference, realigns the
 * region and notifies the screens on the main dispatcher.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.region.RegionUpdater
import ru.melvilor.dmbonus.domain.requiredaddress.model.ReceivingMethodsShopsModel
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.toAddress
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.error.AddCabinetAddressException
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.time.DateUtils2

class RequiredAddressInteractor(
    val requiredAddressRepository: RequiredAddressRepository,
    val localAddressRepository: LocalAddressRepository,
    val localShopsRepository: LocalShopsRepository,
    private val userRepository: UserSelfRepository,
    val requiredAddressMapper: RequiredAddressMapper,
    private val storeConverter: StoreMapper,
    val dmPreferences: AppPreferences,
    val regionsRepository: RegionRepository,
    private val setDeviceRegionUseCase: RegionUpdater,
    private val feature: FeatureFlagManager,
    val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    val exchanger: DataMediator,
    private val requiredAddressManager: RequiredAddressStore,
) {

    /**
     * Background scope for the fire-and-forget upload in migrateFirstOrderAddress. The
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Read by saveAddress and isOptionalAndNotSet. It decides between updating and validating an
     * address, and whether guests start without a saved location; the value comes from the
     * OptionalRequiredAddress flag below.
     */
    val optionalRequiredAddressEnabled: Boolean by lazyValue { optionalRequiredAddressFlag }
    val optionalRequiredAddressFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * Guest store choice held only in memory. getReceivingMethods offers it as the sole store
     * while the optional-address flag is on and nothing is saved; when it is null, that list is
     * empty.
     */
    var selectedStore: Store? = null

    /**
     * Returns the repository's string for signed-in users and always null for guests. A guest
     * duplicate shows up as AddCabinetAddressException.Conflict thrown from addAddress, not as a
     * return value.
     */
    suspend fun saveAddress(address: UserAddressModel): String? {
        val user = userRepository.getUserSelfSuspend()
        return if (user is UserSelf.Authorized) {
            if (optionalRequiredAddressEnabled) {
                requiredAddressRepository.updateAddress(address)
            } else {
                requiredAddressRepository.validateAddress(address)
            }
        } else {
            addAddress(address)
            null
        }
    }

    /**
     * Saves the address as saveAddress does, marked as the user's default address
     * (UserAddressModel.defaultItem) when [useDefaultAddress] is set.
     */
    suspend fun saveUserAddress(address: UserAddressModel, useDefaultAddress: Boolean): String? =
        saveAddress(address.copy(defaultItem = useDefaultAddress))

    /**
     * Migration runs first, which clears the default flag on every stored address before the new
     * one is added. Duplicates are found by comparing humanReadable(true) strings, so models with
     * different ids but the same printed address conflict. A null address list counts as no
     * duplicate.
     */
    private suspend fun addAddress(address: UserAddressModel) {
        migrateLocalData()

        val alreadyHasAddress = localAddressRepository.getAddressesSuspend()
            ?.map { it.toAddress().humanReadable(true) }
            ?.contains(address.toAddress().humanReadable(true)) == true
        if (alreadyHasAddress) {
            throw AddCabinetAddressException.Conflict
        }

        localAddressRepository.addAddress(address).await()
    }

    /**
     * Signed-in users select the store on the server by its id, sent as an empty string when the
     * id is null. Guests get the store saved locally, already flagged as default.
     */
    suspend fun selectStore(store: Store) {
        val user = userRepository.getUserSelfSuspend()
        if (user is UserSelf.Authorized) {
            requiredAddressRepository.selectAddressByQuery(store.id.orEmpty())
        } else {
            addShopLocally(
                store.refill(
                    defaultItem = true,
                )
            )
        }
    }

    /**
     * Makes the chosen address or, without one, the chosen store the user's default receiving
     * method on the server.
     */
    suspend fun setRequiredAddress(address: UserAddressModel?, store: Store?) {
        // An address wins when both are given; with both null nothing is sent.
        withContext(ioDispatcher) {
            when {
                address != null -> SelectUserAddressLambda(this@RequiredAddressInteractor, address).invoke()
                store != null -> SelectStoreLambda(this@RequiredAddressInteractor, store).invoke()
            }
        }
    }

    /**
     * A guest's choice: the stored address or shop with the model's id becomes the only default one.
     */
    suspend fun saveLocalRequiredAddress(model: RequiredAddressDataModel?) {
        // Without a model or id nothing changes. The id is looked up in both the address list and
        // the shop list, so an address and a shop sharing an id would both be marked.
        val id = model?.id ?: return
        migrateLocalData()
        localAddressRepository.getAddressesSuspend().firstOrNull { it.id == id }
            ?.let { localAddressRepository.editAddress(it.copy(defaultItem = true)).await() }
        localShopsRepository.getShopsSuspend().firstOrNull { it.id == id }?.let { markShopAsDefault(it) }
    }

    /**
     * Any StoreType other than STORE is stored as POS. The creation time is the current clock, not
     * the store's own createdAt.
     */
    private suspend fun addShopLocally(store: Store) {
        migrateLocalData()

        localShopsRepository.addShop(
            shopId = store.id.orEmpty(),
            shopType = if (store.type == StoreType.STORE) ShopType.STORE else ShopType.POS,
            defaultItem = store.defaultItem,
            createdAt = System.currentTimeMillis()
        ).await()
    }

    suspend fun applyDefaultAddressOrStore(
        address: UserAddressModel?,
        store: Store?
    ) {
        // The address takes precedence over the store. The mapper's result, possibly null, is
        // applied as a non-logout change.
        val model = when {
            address != null -> requiredAddressMapper.fromUserAddress(address)
            store != null -> requiredAddressMapper.fromStore(store)
            else -> null
        }
        applyRequiredAddress(model, false)
    }

    suspend fun applyRequiredAddress(
        model: RequiredAddressDataModel?,
        isLogout: Boolean,
    ) {
        // Сохраняем адрес, из которого совершаем заказ.
        dmPreferences.putJson(model, "required_address_data")
        // This runs for a null model too; then only the preference write, this clear and the final
        // notification happen.
        requiredAddressRepository.clear()

        // Регион должен быть соответствующий адресу.
        if (model != null) {
            val region = regionsRepository.getCurrentRegion()
            // Loading is skipped only when both city code and ISO match the current region. In
            // that case the region stays, and Region.DEFAULT is set only if the region repository
            // is empty.
            if (model.cityCode == region.cityCode && model.regionIso == region.iso) {
                ensureDefaultRegion()
            } else {
                // The first loaded region matching either field wins. In a list [A matching by
                // iso, B matching by code], A is chosen. No match leaves the device region
                // unchanged, and a load failure falls back to ensureDefaultRegion.
                runCatching { withContext(ioDispatcher) { regionsRepository.loadRegion() } }
                    .onSuccess { list ->
                        list.firstOrNull { region ->
                            when {
                                region.code == model.cityCode -> true
                                region.iso == model.regionIso -> true
                                else -> false
                            }
                        }?.let { region ->
                            setDeviceRegionUseCase.updateRegion(region)
                        }
                    }
                    .onFailure {
                        ensureDefaultRegion()
                    }
            }
        }

        // The exchanger calls run on the main dispatcher. Other changes than a logout flag the
        // screens to act on the saved location and drop the first-order address.
        withContext(mainDispatcher) {
            // The first argument is true for every call except a logout.
            ClearPreferencesLambda(!isLogout, this@RequiredAddressInteractor).invoke()
        }
    }

    /**
     * Because migrateLocalData runs first, stored addresses lose their default flag before this
     * shop is marked. createdAt is reset to now.
     */
    suspend fun markShopAsDefault(store: Store) {
        migrateLocalData()

        localShopsRepository.editShop(
            shopId = store.id.orEmpty(),
            shopType = if (store.type == StoreType.STORE) ShopType.STORE else ShopType.POS,
            defaultItem = true,
            createdAt = System.currentTimeMillis()
        ).await()
    }

    /**
     * Миграция локальных данных.
     * Сбрасываем значения "default" у адресов и обновляем типы магазинов.
     */
    suspend fun migrateLocalData() {
        // Addresses are reset before shops are rewritten, and each edit is awaited one at a time.
        resetAddressDefaults()
        updateShopTypes()
    }

    suspend fun syncDefaultAddress() {
        // With false, the server is not asked to activate a first item when none is default.
        val models = getReceivingMethods(false)

        // Here `address` holds a store. A default store is checked first and ends the method even
        // if the mapper returns null, so addresses are looked at only when no store is default.
        val address = models.stores?.firstOrNull { it.defaultItem == true }
        if (address != null) {
            val mappedModel = requiredAddressMapper.fromStore(address)
            if (mappedModel != null) {
                // Only a change from the saved model is applied, so a sync with nothing new does
                // not re-save, re-clear or re-notify.
                if (mappedModel != dmPreferences.requiredAddressData) {
                    applyRequiredAddress(mappedModel, false)
                }
            }
            return
        }

        val store = models.addresses?.firstOrNull { it.defaultItem == true }
        val mappedModel = store?.let(requiredAddressMapper::fromUserAddress)
        if (mappedModel != null && mappedModel != dmPreferences.requiredAddressData) {
            applyRequiredAddress(mappedModel, false)
        }
    }

    /**
     * Sets Region.DEFAULT only when the region repository holds nothing, leaving an existing
     * region alone.
     */
    private suspend fun ensureDefaultRegion() {
        if (regionsRepository.isEmpty()) {
            setDeviceRegionUseCase.updateRegion(Region.DEFAULT)
        }
    }

    suspend fun getReceivingMethods(shouldUseDefault: Boolean): ReceivingMethodsModel {
        return when (userRepository.getUserSelfSuspend()) {
            is UserSelf.Authorized -> {
                // For signed-in users, shouldUseDefault is passed as activateFirstIfNoDefault.
                // Favourite entries without a store are dropped by mapNotNull.
                val result: ReceivingMethodsShopsModel = requiredAddressRepository.setActionsPending(
                    activateFirstIfNoDefault = shouldUseDefault
                )
                val stores = result.favoriteShops?.mapNotNull {
                    it.store?.let { store ->
                        storeConverter.toStore(store).refill(
                            favorite = true,
                            favoriteShopId = it.id,
                            defaultItem = it.defaultItem,
                            storeCode = it.storeCode,
                            storeType = when {
                                // The type is lower-cased with toRuLower before comparing, so
                                // PICKUP_POINT also becomes pos. createdAt is parsed as a UTC date
                                // time into epoch milliseconds and stays null if absent.
                                it.storeType.orEmpty().toRuLower() == "pickup_point" -> "pos"
                                else -> it.storeType
                            },
                            createdAt = it.createdAt?.let(DateUtils2::parseUtcDateTime)?.time
                        )
                    }
                }
                ReceivingMethodsModel(stores, result.userAddressModels)
            }
            is UserSelf.Anonymous -> {
                val stores = when {
                    // For guests, when the flag is on and nothing is saved, only the in-memory
                    // selectedStore is offered; otherwise the stored shops are.
                    isOptionalAndNotSet() -> {
                        selectedStore?.let { listOf(it) }.orEmpty()
                    }
                    else -> localShopsRepository.getShopsSuspend()
                }
                // The first offered store is then saved through selectStore, which for a guest
                // adds it to the local shops as default.
                if (isOptionalAndNotSet() && stores.isNotEmpty()) {
                    selectStore(stores.first())
                }
                val addresses = localAddressRepository.getAddressesSuspend()
                ReceivingMethodsModel(stores, addresses)
            }
        }
    }

    /**
     * Rewrites every stored address with defaultItem false, awaiting one edit at a time.
     */
    private suspend fun resetAddressDefaults() {
        val addresses = localAddressRepository.getAddressesSuspend()
        for (address in addresses) {
            localAddressRepository.editAddress(
                address.copy(defaultItem = false)
            ).await()
        }
    }

    /**
     * Normalises each shop's type to STORE or POS and keeps its createdAt; defaultItem is passed
     * as null.
     */
    private suspend fun updateShopTypes() {
        val shops = localShopsRepository.getShopsSuspend()
        for (shop in shops) {
            localShopsRepository.editShop(
                shopId = shop.id.orEmpty(),
                shopType = if (shop.type == StoreType.STORE) ShopType.STORE else ShopType.POS,
                defaultItem = null,
                createdAt = shop.createdAt
            ).await()
        }
    }

    /**
     * Clears the repository, then picks what to apply. Signed-in users get the default address and
     * default store; with force and neither default, the first of each list is used, and
     * applyDefaultAddressOrStore then prefers the address. Guests get the first address and first
     * store whatever their flags. Example: signed in, no defaults, force false gives two nulls, so
     * applyRequiredAddress(null, false) runs.
     */
    suspend fun loadRequiredAddress(
        force: Boolean = false,
        shouldUseDefault: Boolean = false,
    ) {
        requiredAddressRepository.clear()

        val models = getReceivingMethods(shouldUseDefault)

        val userSelf = userRepository.getUserSelfSuspend()
        if (userSelf is UserSelf.Authorized) {
            var address = models.addresses?.firstOrNull { it.defaultItem == true }
            var store = models.stores?.firstOrNull { it.defaultItem == true }
            if (address == null && store == null && force) {
                address = models.addresses?.firstOrNull()
                store = models.stores?.firstOrNull()
            }

            applyDefaultAddressOrStore(address, store)
        } else {
            applyDefaultAddressOrStore(
                models.addresses?.firstOrNull(),
                models.stores?.firstOrNull()
            )
        }
    }

    /**
     * True only when the optional-address flag is on and no required address is saved in
     * preferences.
     */
    fun isOptionalAndNotSet(): Boolean =
        optionalRequiredAddressEnabled && !hasSavedAddress()

    fun hasSavedAddress(): Boolean {
        return dmPreferences.requiredAddressData != null
    }

    /** Whether the user has chosen a delivery address or store: [hasSavedAddress] under the name the goods-list filters call. */
    fun isAddressSelected(): Boolean = hasSavedAddress()

    suspend fun onLogout() {
        // Any error fetching the server's receiving methods ends the logout here. The user id is
        // then not saved, and notifyAboutLogout and reset never run.
        val receivingMethods = try {
            requiredAddressRepository.setActionsPending(
                activateFirstIfNoDefault = true
            )
        } catch (ex: Throwable) {
            return
        }

        // Copies the server's default address and default favourite shop into local storage, after
        // the POS-type local shops are cleared.
        try {
            val address = receivingMethods.userAddressModels?.firstOrNull { it.defaultItem == true }
            val store = receivingMethods.favoriteShops?.firstOrNull { it.defaultItem == true }

            localShopsRepository.clear(
                shopType = ShopType.POS
            ).await()
            // addAddress throws Conflict for an address already stored locally. The catch below
            // absorbs it, which also skips copying the shop.
            address?.let { addAddress(address) }
            store?.let { addFavoriteShop(it) }
        } catch (ex: Throwable) {
            // Ошибки переноса данных в локальное хранилище не прерывают выход.
        }

        // The refreshed user is expected to be Authorized; any other result makes the cast throw
        // and leaves the remaining steps undone.
        val user = (userRepository.refreshUserSelf() as UserSelf.Authorized).user

        // commit writes the id synchronously before the logout is announced.
        dmPreferences.preferences.edit().putString("last_auth_user_id", user.id).commit()

        requiredAddressRepository.notifyAboutLogout()
        requiredAddressManager.reset()
    }

    /**
     * storeType is passed unchanged here, whereas getReceivingMethods turns pickup_point into pos.
     * A favourite without a store adds nothing.
     */
    private suspend fun addFavoriteShop(it: FavoriteShop) {
        it.store?.let { store ->
            addShopLocally(
                storeConverter.toStore(store).refill(
                    favorite = true,
                    favoriteShopId = it.id,
                    defaultItem = it.defaultItem,
                    storeCode = it.storeCode,
                    storeType = it.storeType,
                    createdAt = it.createdAt?.let(DateUtils2::parseUtcDateTime)?.time
                )
            )
        }
    }

    /**
     * Only guests are migrated, and only when the saved first-order address has a city id, street
     * and house.
     */
    suspend fun migrateFirstOrderAddress(): ReceivingMethodsModel {
        val user = userRepository.getUserSelfSuspend()
        if (user is UserSelf.Anonymous) {
            val anonymousUserAddress = dmPreferences.getObject<UserAddressModel>(
                "required_address_data_first_order_user_adderss_model_stage_3",
                UserAddressModel::class
            )?.copy(defaultItem = true)

            if (anonymousUserAddress != null &&
                anonymousUserAddress.cityId != null &&
                anonymousUserAddress.street != null &&
                anonymousUserAddress.house != null
            ) {
                // The upload runs in the background scope with its errors dropped. This method
                // does not wait for it, so the returned methods may not include the address yet.
                coroutineScope.launch {
                    runCatching {
                        requiredAddressRepository.updateAddress(anonymousUserAddress)
                    }
                }
            }
        }

        // Passes true, though getReceivingMethods does not use shouldUseDefault for guests.
        return getReceivingMethods(true)
    }
}
