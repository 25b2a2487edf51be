/*
 * Picks the courier delivery address for the basket and stores the user's address choices in
 * preferences under fixed keys. loadCourierAddress first tries the last address the user entered,
 * regular or express, and keeps it only if its region code matches the saved user region.
 * Otherwise it falls back to an authorized user's default cabinet address, again only within the
 * saved region. That cabinet address is then geocoded through a location search. Region matching
 * always compares the first REGION_CODE_LENGTH characters produced by getRegionCode, so
 * saveUserRegion decides which stored addresses are valid.
 */
package ru.melvilor.dmbonus.domain.address

import io.reactivex.rxjava3.core.Completable
import ru.melvilor.dmbonus.basket.delegates.PreferenceReaders
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository

/**
 * Both the saved region and the address codes are cut to this many characters, so codes that
 * differ only after the 11th character count as the same region.
 */
private const val REGION_CODE_LENGTH = 11

class CourierAddressInteractor(
    private val dmPreferences: AppPreferences,
    private val locationRepository: LocationRepository,
    private val addressRepository: CabinetAddressRepository,
    private val localAddressRepository: LocalAddressRepository,
    private val userRepository: UserRepository,
    private val userAddressFormatter: UserAddressFormatter,
    private val courierAddressPayloadConverter: CourierAddressPayloadConverter,
    private val feature: FeatureFlags,
) {
    /**
     * Only loadUserAddresses for an authorized user sets this; an anonymous load keeps the
     * previous value.
     */
    var addressesCount = 0
        private set

    /**
     * Anonymous users get locally stored addresses and authorized users get cabinet addresses; a
     * null cabinet result returns null and sets the count to 0.
     */
    suspend fun loadUserAddresses(): List<UserAddressModel>? =
        when (userRepository.getUserSelfSuspend()) {
            is UserSelf.Anonymous -> localAddressRepository.getAddressesSuspend()
            is UserSelf.Authorized -> {
                val addresses = addressRepository.getAddressesSuspend()
                addressesCount = addresses?.size ?: 0
                addresses
            }
        }

    /**
     * Нельзя использовать этот метод, для принятия решения о том, что адрес пуст.
     */
    suspend fun loadCourierAddress(
        isExpress: Boolean = false
    ): Pair<Address, CourierAddressPayload>? =
        getLastUserInputCourierAddress(isExpress) ?: getMainAddressFromCabinet()

    /**
     * Returns null when no search result has the same house as the model; the payload is converted
     * only after a match is found.
     */
    suspend fun loadCourierAddressForUserAddress(userAddressModel: UserAddressModel): Pair<Address, CourierAddressPayload>? =
        loadAddressForCabinet(userAddressModel)?.let { address ->
            address to courierAddressPayloadConverter.fromUserAddress(userAddressModel)
        }

    /**
     * These keys are what getLastUserInputCourierAddress reads when isExpress is false.
     */
    fun saveCourierAddress(address: Address, courierAddressPayload: CourierAddressPayload) {
        dmPreferences.put(address, "USER_ADDRESS")
        dmPreferences.put(courierAddressPayload, "USER_ADDRESS_PAYLOAD")
    }

    /**
     * Deferred: nothing is written until the returned Completable is subscribed.
     */
    fun saveExpressCourierAddress(address: Address, courierAddressPayload: CourierAddressPayload): Completable =
        Completable.fromAction {
            dmPreferences.put(address, "EXPRESS_USER_ADDRESS")
            dmPreferences.put(courierAddressPayload, "EXPRESS_USER_ADDRESS_PAYLOAD")
        }

    /**
     * Clears only the regular keys; the express address and payload stay stored.
     */
    fun clearCourierAddress() {
        dmPreferences.put(null, "USER_ADDRESS")
        dmPreferences.put(null, "USER_ADDRESS_PAYLOAD")
    }

    fun saveUserRegion(region: Region) {
        dmPreferences.put(region, "USER_REGION")
    }

    /**
     * Returns null for a non-authorized user (empty list), when there is no default address in the
     * current region, or when geocoding finds no matching house.
     */
    private suspend fun getMainAddressFromCabinet(): Pair<Address, CourierAddressPayload>? {
        val addresses = loadCabinetAddressesIfAuthorized()
        val userAddressModel = findMainAddressFromCurrentRegion(addresses) ?: return null
        val address = loadAddressForCabinet(userAddressModel) ?: return null
        return address to courierAddressPayloadConverter.fromUserAddress(userAddressModel)
    }

    /**
     * With DaDataOffSecondStage off, the search is filtered by KLADR cityId and gets no
     * coordinates; with it on, there is no filter and the latitude and longitude strings are
     * parsed, so text that cannot be parsed becomes null.
     */
    private suspend fun loadAddressForCabinet(userAddressModel: UserAddressModel): Address? =
        locationRepository.searchAddresses(
            userAddressFormatter.forSearch(userAddressModel),
            if (!feature.isEnabled(FeatureFlag.DaDataOffSecondStage)) {
                FilterParam(FilterParam.Type.KLADR, userAddressModel.cityId)
            } else {
                null
            },
            if (feature.isEnabled(FeatureFlag.DaDataOffSecondStage)) userAddressModel.latitude?.toDoubleOrNull() else null,
            if (feature.isEnabled(FeatureFlag.DaDataOffSecondStage)) userAddressModel.longitude?.toDoubleOrNull() else null,
            null,
            null,
            LocationProvider.YANDEX,
        ).find { it.house == userAddressModel.house }

    private fun findMainAddressFromCurrentRegion(
        addresses: List<UserAddressModel>,
    ): UserAddressModel? {
        // Only the first address flagged default is considered; a null defaultItem counts as not
        // default.
        val mainAddress = addresses.firstOrNull { it.defaultItem == true }
        val mainAddressRegion = mainAddress?.regionId?.take(REGION_CODE_LENGTH)
        val currentRegion = PreferenceReaders
            .getSimple(dmPreferences, Region::class.java, "USER_REGION")
            ?.let { getRegionCode(it.regionCode, it.code) }
        // If no region is saved and the default address has a null regionId, both sides are null
        // and the default address is still returned.
        return if (mainAddressRegion == currentRegion) {
            mainAddress
        } else {
            null
        }
    }

    private suspend fun loadCabinetAddressesIfAuthorized(): List<UserAddressModel> {
        // Any failure while reading the user is treated like an anonymous user, giving an empty
        // list; the cabinet request below is not wrapped.
        val user = try {
            userRepository.getUserSelfSuspend()
        } catch (e: Exception) {
            null
        }
        return if (user !is UserSelf.Authorized) {
            emptyList()
        } else {
            addressRepository.getAddressesSuspend().orEmpty()
        }
    }

    private fun getLastUserInputCourierAddress(isExpress: Boolean): Pair<Address, CourierAddressPayload>? {
        val mainRegion = PreferenceReaders
            .getSimple(dmPreferences, Region::class.java, "USER_REGION")
            ?.let { getRegionCode(it.regionCode, it.code) }

        val address = if (isExpress) {
            PreferenceReaders.getSimple(dmPreferences, Address::class.java, "EXPRESS_USER_ADDRESS")
        } else {
            PreferenceReaders.getSimple(dmPreferences, Address::class.java, "USER_ADDRESS")
        }
        // If no region is saved, mainRegion is null and never equals this non-null string, so the
        // stored address is ignored.
        val addressRegion = getRegionCode(address?.regionCode, address?.code ?: "")
        return if (address != null && mainRegion == addressRegion) {
            // A missing saved payload is replaced by a default CourierAddressPayload, so the
            // address is still returned.
            address to (
                if (isExpress) {
                    PreferenceReaders.getSimple(dmPreferences, CourierAddressPayload::class.java, "EXPRESS_USER_ADDRESS_PAYLOAD")
                } else {
                    PreferenceReaders.getSimple(dmPreferences, CourierAddressPayload::class.java, "USER_ADDRESS_PAYLOAD")
                }
                ?: CourierAddressPayload()
                )
        } else {
            null
        }
    }

    /**
     * A null or empty regionCode falls back to code. For example, regionCode null and code
     * "7700000000000000" gives "77000000000"; regionCode "5000000100000" gives "50000001000".
     */
    private fun getRegionCode(regionCode: String?, code: String) =
        regionCode
            .takeIf { !it.isNullOrEmpty() }
            .orEmpty()
            .ifEmpty { code }
            .take(REGION_CODE_LENGTH)
}
