/*
 * Converts a StoreData into a Store by copying its fields.
 */
package ru.melvilor.dmbonus.domain.shops

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

/**
 * Stateless singleton; FavoriteShopsSource uses it to turn each favorite shop's StoreData into a
 * Store.
 */
object StoreMapper {
    /**
     * Most fields are copied straight across by named argument, so their order does not matter.
     * The four flags fittingAvailable, partialCheckoutAvailable, returnAvailable and
     * offlinePaymentCard are compared with true, so a null value becomes false. For example, a
     * null returnAvailable yields returnAvailable = false in the Store.
     */
    fun toStore(storeData: StoreData): Store =
        Store(
            id = storeData.id,
            type = storeData.type,
            subtype = storeData.subtype,
            title = storeData.title,
            address = storeData.address,
            city = storeData.city,
            cityCode = storeData.cityCode,
            guide = storeData.guide,
            latitude = storeData.latitude,
            longitude = storeData.longitude,
            metro = storeData.metro,
            paymentMethods = storeData.paymentMethods,
            workingHours = storeData.workingHours,
            expressDelivery = storeData.expressDelivery,
            isPostomat = storeData.isPostomat,
            fittingAvailable = storeData.fittingAvailable == true,
            partialCheckoutAvailable = storeData.partialCheckoutAvailable == true,
            returnAvailable = storeData.returnAvailable == true,
            offlinePaymentCard = storeData.offlinePaymentCard == true,
            storagePeriod = storeData.storagePeriod,
            qrAccess = storeData.qrAccess,
            contactlessIssue = storeData.contactlessIssue,
            region = storeData.region,
            additionalInfoOne = storeData.additionalInfoOne,
            additionalInfoOneStoreEnabled = storeData.additionalInfoOneStoreEnabled,
            additionalInfoTwo = storeData.additionalInfoTwo,
            additionalInfoTwoStoreEnabled = storeData.additionalInfoTwoStoreEnabled,
        )
}
