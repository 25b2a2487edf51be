/*
 * Picks the address and payload to show for courier delivery in a region. resolveCourierAddress
 * prefers the address saved in preferences when its normalized region code matches. Otherwise it
 * falls back to the user's default cabinet address, which is loaded only for authorized users.
 * Whichever is chosen must also pass a final check on city code, coordinates and validity, or null
 * is returned.
 */
package ru.melvilor.dmbonus.basemaps.interactor

import ru.melvilor.dmbonus.domain.address.CourierAddressPayloadConverter
import ru.melvilor.dmbonus.domain.address.FindUserAddressUseCase
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CourierAddressInteractor(
    val dmPreferences: AppPreferences,
    private val addressRepository: CabinetAddressRepository,
    private val userRepository: UserSelfRepository,
    private val courierAddressPayloadConverter: CourierAddressPayloadConverter,
    private val findUserAddressUseCase: FindUserAddressUseCase
) {

    data class AddressWithPayload(
        val address: Address,
        val payload: CourierAddressPayload
    )

    suspend fun resolveCourierAddress(region: Region): AddressWithPayload? {
        val currentRegionCode = normalizeRegionCode(region.regionCode, region.code)
        val storedAddress = dmPreferences.getObject("USER_ADDRESS", Address::class)
        val storedRegionCode = normalizeRegionCode(storedAddress?.regionCode, storedAddress?.code)
        // The saved address is used only when it belongs to the requested region
        val savedAddress = if (storedAddress != null && currentRegionCode == storedRegionCode) {
            AddressWithPayload(
                address = storedAddress,
                payload = dmPreferences.getObject(
                    "USER_ADDRESS_PAYLOAD",
                    CourierAddressPayload::class
                ) ?: CourierAddressPayload()
            )
        } else null
        val addressToShow = savedAddress ?: findDefaultAddress(region)
        /**
         * The check applies to both sources; e.g. region code "77" accepts cityCode "7700000…",
         * but no address without lat, lon or cityCode passes.
         */
        return addressToShow?.takeIf {
            val cityCode = it.address.cityCode
            cityCode != null && cityCode.startsWith(region.code) &&
                it.address.lat != null && it.address.lon != null && it.address.isValid
        }
    }

    /**
     * regionCode wins unless it is null or empty, then code is used, then ""; the result is cut to
     * 11 characters, so codes that differ only after that still match.
     */
    private fun normalizeRegionCode(regionCode: String?, code: String?): String {
        val rawCode = if (regionCode.isNullOrEmpty()) code.orEmpty() else regionCode
        return rawCode.take(11)
    }

    private suspend fun findDefaultAddress(region: Region): AddressWithPayload? {
        val addresses = loadUserAddresses()
        // Only the first default address is checked; if its region differs, no other address is
        // tried.
        val userAddress = addresses.firstOrNull { it.defaultItem == true }
            ?.takeIf { userAddress ->
                val code = userAddress.regionId?.take(11)
                val requestedCode = normalizeRegionCode(region.regionCode, region.code)
                code == requestedCode
            }
        // A null from findUserAddressUseCase gives no address.
        return userAddress?.let { userAddressModel ->
            findUserAddressUseCase.execute(userAddressModel)?.let { address ->
                AddressWithPayload(
                    address = address,
                    payload = courierAddressPayloadConverter.fromUserAddress(userAddressModel)
                )
            }
        }
    }

    private suspend fun loadUserAddresses(): List<UserAddressModel> {
        // Failures while loading the user become null, which leads to an empty list below.
        val user = runCatching { userRepository.getUserSelfSuspend() }.getOrNull()
        // Only authorized users have addresses loaded; anonymous or unknown users get none.
        return if (user is UserSelf.Authorized) {
            addressRepository.getAddressesSuspend().orEmpty()
        } else if (user is UserSelf.Anonymous) {
            emptyList()
        } else {
            emptyList()
        }
    }
}
