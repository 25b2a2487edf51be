/*
 * Turns either a saved user address or a pickup store into a RequiredAddressDataModel, and both
 * paths rewrite the RU-MOS region ISO and city code to the RU-MOW values. The user-address path
 * carries coordinates, delivery zone and optional nearest-shop models and types the result USER or
 * COURIER. The store path accepts a null store and derives STORE or POS plus a receiving-store
 * kind. The mapper holds no state, so its calls need no order.
 */
package ru.melvilor.dmbonus.model.requiredaddress

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType

class RequiredAddressMapper {

    /**
     * Region and city-code pairs used by both builders to fold RU-MOS values into RU-MOW ones; any
     * other value passes through unchanged.
     */
    private companion object {
        @Deprecated("https://chat.example/archives/thread")
        const val RU_MOS_ISO = "RU-MOS"
        @Deprecated("https://chat.example/archives/thread")
        const val RU_MOW_ISO = "RU-MOW"

        @Deprecated("https://chat.example/archives/thread")
        const val RU_MOS_CODE = "50000003000"
        @Deprecated("https://chat.example/archives/thread")
        const val RU_MOW_CODE = "77000000000"
    }

    /**
     * A null store or an unlisted subtype falls back to DM. A POS subtype splits further:
     * isPostomat true gives POSTAMAT, while false or null gives POS.
     */
    private fun getReceivingStoreType(store: Store?) = when (store?.subtype){
        StoreSubType.DM -> ReceivingStoreType.DM
        StoreSubType.CARRIAGE -> ReceivingStoreType.CARRIAGE
        StoreSubType.ESHE -> ReceivingStoreType.ESHE
        StoreSubType.ZOO -> ReceivingStoreType.ZOO
        StoreSubType.MINI -> ReceivingStoreType.MINI
        StoreSubType.POS -> if (store?.isPostomat==true) ReceivingStoreType.POSTAMAT else ReceivingStoreType.POS
        else -> ReceivingStoreType.DM
    }

    /**
     * isRequiredAddress true yields type USER and false yields COURIER. Both nearest-shop models
     * default to null and are placed into the nested AddressModel as given.
     */
    fun createRequiredAddressData(userAddressModel: UserAddressModel, isRequiredAddress: Boolean, nearestShopModel: RequiredAddressDataModel.NearestShopModel? = null, nearestShopZooModel: RequiredAddressDataModel.NearestShopModel? = null) =
        RequiredAddressDataModel(
            id = userAddressModel.id,
            title = userAddressModel.humanReadable(false),
            iso = if (userAddressModel.iso == RU_MOS_ISO) RU_MOW_ISO else userAddressModel.iso,
            cityId = if (userAddressModel.cityId == RU_MOS_CODE) RU_MOW_CODE else userAddressModel.cityId,
            type = if (isRequiredAddress) RequiredAddressType.USER else RequiredAddressType.COURIER,
            address = userAddressModel.let {
                // Latitude, longitude and deliveryZoneId are taken straight from the user address.
                RequiredAddressDataModel.AddressModel(
                    lat = it.latitude,
                    long = it.longitude,
                    storeModel = nearestShopModel,
                    zooModel = nearestShopZooModel,
                    deliveryZoneId = it.deliveryZoneId
                )
            }
        )

    /**
     * With a null store, id and title become empty strings, iso and cityId null, type POS and
     * receiving kind DM. Any store type other than STORE maps to POS.
     */
    fun createRequiredAddressData(store: Store?) =
        RequiredAddressDataModel(
            id = store?.id ?: "",
            title = store?.title ?: "",
            iso = if (store?.region == RU_MOS_ISO) RU_MOW_ISO else store?.region,
            cityId = if (store?.cityCode == RU_MOS_CODE) RU_MOW_CODE else store?.cityCode,
            type = if (store?.type == StoreType.STORE) RequiredAddressType.STORE else RequiredAddressType.POS,
            receivingStoreType = getReceivingStoreType(store)
        )
}
