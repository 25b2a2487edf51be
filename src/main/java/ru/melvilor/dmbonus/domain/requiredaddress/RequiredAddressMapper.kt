/*
 * Converts stores and user addresses into RequiredAddressDataModel, then into selectable delivery
 * rows. Both fromStore and fromUserAddress rewrite the region "RU-MOS" to "RU-MOW" and the city
 * code "50000003000" to "77000000000". As a result, codes that arrive in either form of a pair are
 * stored the same way. mapReceivingMethods runs both converters over one ReceivingMethodsModel and
 * builds one row per result.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.toAddress
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem

class RequiredAddressMapper {

    /**
     * Accepts a null store. That yields an empty id and title, a null region and city code, type
     * POS and store type DM.
     */
    fun fromStore(store: Store?): RequiredAddressDataModel {
        val subtype = store?.subtype
        val id = store?.id ?: ""
        val title = store?.title ?: ""
        val region =
            if (store?.region == "RU-MOS") {
                "RU-MOW"
            } else {
                store?.region
            }
        val cityId =
            if (store?.cityCode == "50000003000") {
                "77000000000"
            } else {
                store?.cityCode
            }
        // Every store type other than STORE, null included, becomes POS.
        val type = if (store?.type == StoreType.STORE) {
            RequiredAddressType.STORE
        } else {
            RequiredAddressType.POS
        }
        // A POS subtype splits on isPostomat into POSTAMAT or POS. A null or unmatched subtype
        // falls back to DM, like DM itself.
        val storeType = when (subtype) {
            StoreSubType.CARRIAGE -> ReceivingStoreType.CARRIAGE
            StoreSubType.POS -> {
                val postamatSubtype = if (store?.isPostomat == true) {
                    ReceivingStoreType.POSTAMAT
                } else {
                    ReceivingStoreType.POS
                }
                postamatSubtype
            }
            StoreSubType.ESHE -> ReceivingStoreType.ESHE
            StoreSubType.ZOO -> ReceivingStoreType.ZOO
            StoreSubType.MINI -> ReceivingStoreType.MINI
            StoreSubType.DM -> ReceivingStoreType.DM
            else -> ReceivingStoreType.DM
        }
        return RequiredAddressDataModel(
            id = id,
            title = title,
            regionIso = region,
            cityCode = cityId,
            type = type,
            storeType = storeType
        )
    }

    /**
     * Always typed COURIER, and it carries the address coordinates and delivery zone. For that
     * reason, the formatter and params provider build coordinate filters for it rather than id
     * filters.
     */
    fun fromUserAddress(userAddressModel: UserAddressModel) =
        RequiredAddressDataModel(
            id = userAddressModel.id,
            title = userAddressModel.toAddress().humanReadable(false),
            regionIso =
                if (userAddressModel.iso == "RU-MOS") {
                    "RU-MOW"
                } else {
                    userAddressModel.iso
                },
            cityCode =
                if (userAddressModel.cityId == "50000003000") {
                    "77000000000"
                } else {
                    userAddressModel.cityId
                },
            type = RequiredAddressType.COURIER,
            addressModel =
                RequiredAddressDataModel.AddressModel(
                    latitude = userAddressModel.latitude,
                    longitude = userAddressModel.longitude,
                    deliveryZoneId = userAddressModel.deliveryZoneId
                )
        )

    /**
     * The receiving methods as delivery selection rows, addresses first, titled as the saved
     * required address is; the row with [selectedId] is active and a tap hands its id to [onSelect].
     */
    fun mapReceivingMethods(
        methods: ReceivingMethodsModel,
        selectedId: String?,
        onSelect: (String) -> Unit,
    ): List<RecyclerItem> {
        // Addresses come before stores, and a null list counts as empty. Row indices follow this
        // combined order.
        val models = methods.addresses.orEmpty().map(::fromUserAddress) + methods.stores.orEmpty().map(::fromStore)
        return models.mapIndexed { index, model ->
            val id = model.id.orEmpty()
            ReceivingMethodItem.State(
                id = id,
                title = model.title.orEmpty(),
                type = model.type ?: RequiredAddressType.COURIER,
                isActive = id == selectedId,
                isDividerVisible = index != models.lastIndex,
                onMoreClick = {},
                onViewClick = { onSelect(id) },
            )
        }
    }
}
