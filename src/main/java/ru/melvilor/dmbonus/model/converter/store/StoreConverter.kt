/*
 * Maps two kinds of store input onto model.store Store, Store.Shop and Store.Pos through named
 * constructor arguments. ShortStoreData carries legacy enums and metro types, so its two mappings
 * convert type and subtype by enum name and rebuild each metro station and line. StoreData already
 * uses model.store types and is passed through field by field. The only work beyond copying is
 * collectionTimeDate on a Shop built from StoreData, which goes through the constructor-supplied
 * CollectionTimeConverter. Nothing else is stored, so the methods can be called in any order.
 */
package ru.melvilor.dmbonus.model.converter.store

import ru.melvilor.dmbonus.model.commons.MetroLine
import ru.melvilor.dmbonus.model.commons.MetroStation
import ru.melvilor.dmbonus.model.converter.collectiontime.CollectionTimeConverter
import ru.melvilor.dmbonus.model.store.ShortStoreData
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.model.store.StoreSubType
import ru.melvilor.dmbonus.model.store.StoreType

/**
 * Copies store fields one to one into model.store.Store and its Shop and Pos. Every mapping copies
 * showBetterVariant, so a rename on either side has to be made in all of them here.
 */
class StoreConverter(private val collectionTimeConverter: CollectionTimeConverter) {

    /**
     * ShortStoreData fills only the map-level fields: id, type, title, coordinates, metro and the
     * service flags. Every other Store.Pos parameter keeps its constructor default. Its type, subtype and
     * metro are the domain.legacy ones and are carried over by name; a subtype that model.store lacks
     * (ESHE) gives null.
     */
    fun fromShortStoreDataToPos(storeData: ShortStoreData): Store.Pos = Store.Pos(
        id = storeData.id,
        type = storeData.type?.let { type -> StoreType.valueOf(type.name) },
        subtype = StoreSubType.values().find { it.name == storeData.subtype?.name },
        title = storeData.title,
        latitude = storeData.latitude,
        longitude = storeData.longitude,
        metro = storeData.metro?.map { MetroStation(it.title, MetroLine(it.line.title, it.line.color)) },
        isPostomat = storeData.isPostomat,
        fittingAvailable = storeData.fittingAvailable,
        partialCheckoutAvailable = storeData.partialCheckoutAvailable,
        returnAvailable = storeData.returnAvailable,
        offlinePaymentCard = storeData.offlinePaymentCard,
        qrAccess = storeData.qrAccess,
        contactlessIssue = storeData.contactlessIssue
    )

    /**
     * Takes the same arguments as fromShortStoreDataToPos, so an edit to one needs the same edit
     * in the other. The two enum fields fail differently: a null type stays null, but a type name
     * that model.store.StoreType lacks makes valueOf throw IllegalArgumentException, while an
     * unmatched subtype just gives null. A null metro list stays null; otherwise each station
     * keeps its title and gets a new MetroLine built from its line's title and color. Neither
     * short mapping sets showBetterVariant, code, address or timeZoneOffset, so those take the
     * Shop constructor defaults.
     */
    fun fromShortStoreDataToShop(storeData: ShortStoreData): Store.Shop = Store.Shop(
        id = storeData.id,
        type = storeData.type?.let { type -> StoreType.valueOf(type.name) },
        subtype = StoreSubType.values().find { it.name == storeData.subtype?.name },
        title = storeData.title,
        latitude = storeData.latitude,
        longitude = storeData.longitude,
        metro = storeData.metro?.map { MetroStation(it.title, MetroLine(it.line.title, it.line.color)) },
        isPostomat = storeData.isPostomat,
        fittingAvailable = storeData.fittingAvailable,
        partialCheckoutAvailable = storeData.partialCheckoutAvailable,
        returnAvailable = storeData.returnAvailable,
        offlinePaymentCard = storeData.offlinePaymentCard,
        qrAccess = storeData.qrAccess,
        contactlessIssue = storeData.contactlessIssue
    )

    /**
     * Unlike the Shop and Store mappings, a Pos gets storagePeriod and leaves out expressDelivery,
     * instore, collectionTime and assemblySlots.
     */
    fun fromStoreDataToPos(storeData: StoreData): Store.Pos = Store.Pos(
        id = storeData.id,
        code = storeData.code,
        type = storeData.type,
        subtype = storeData.subtype,
        title = storeData.title,
        description = storeData.description,
        address = storeData.address,
        city = storeData.city,
        guide = storeData.guide,
        latitude = storeData.latitude,
        longitude = storeData.longitude,
        metro = storeData.metro,
        paymentMethods = storeData.paymentMethods,
        workingHours = storeData.workingHours,
        pickupAvailable = storeData.pickupAvailable,
        warehouseCode = storeData.warehouseCode,
        timeZoneOffset = storeData.timeZoneOffset,
        deliveryMinThreshold = storeData.deliveryMinThreshold,
        offlinePaymentTempDisabled = storeData.offlinePaymentTempDisabled,
        showBetterVariant = storeData.showBetterVariant,
        storagePeriod = storeData.storagePeriod,
        isPostomat = storeData.isPostomat,
        fittingAvailable = storeData.fittingAvailable,
        partialCheckoutAvailable = storeData.partialCheckoutAvailable,
        returnAvailable = storeData.returnAvailable,
        offlinePaymentCard = storeData.offlinePaymentCard,
        qrAccess = storeData.qrAccess,
        contactlessIssue = storeData.contactlessIssue
    )

    /**
     * The fullest mapping. Besides the fields it shares with fromStoreDataToStore, it adds
     * collectionTimeDate and assemblySlots, and unlike fromStoreDataToPos it sets no
     * storagePeriod. collectionTimeDate comes from the CollectionTimeConverter overload for
     * model.store.StoreData. It is null when collectionTime or timeZoneOffset is null or when the
     * text cannot be parsed with yyyy-MM-dd'T'HH:mm:ss. For example, timeZoneOffset 3 on a device
     * now at UTC+3 leaves the parsed instant unchanged, because the added and subtracted three
     * hours cancel.
     */
    fun fromStoreDataToShop(storeData: StoreData): Store.Shop = Store.Shop(
        id = storeData.id,
        code = storeData.code,
        type = storeData.type,
        subtype = storeData.subtype,
        title = storeData.title,
        description = storeData.description,
        address = storeData.address,
        city = storeData.city,
        guide = storeData.guide,
        latitude = storeData.latitude,
        longitude = storeData.longitude,
        metro = storeData.metro,
        paymentMethods = storeData.paymentMethods,
        workingHours = storeData.workingHours,
        pickupAvailable = storeData.pickupAvailable,
        expressDelivery = storeData.expressDelivery,
        instore = storeData.instore,
        warehouseCode = storeData.warehouseCode,
        timeZoneOffset = storeData.timeZoneOffset,
        collectionTimeDate = collectionTimeConverter.parseCollectionTime(storeData),
        deliveryMinThreshold = storeData.deliveryMinThreshold,
        offlinePaymentTempDisabled = storeData.offlinePaymentTempDisabled,
        showBetterVariant = storeData.showBetterVariant,
        assemblySlots = storeData.assemblySlots,
        isPostomat = storeData.isPostomat,
        fittingAvailable = storeData.fittingAvailable,
        partialCheckoutAvailable = storeData.partialCheckoutAvailable,
        returnAvailable = storeData.returnAvailable,
        offlinePaymentCard = storeData.offlinePaymentCard,
        qrAccess = storeData.qrAccess,
        contactlessIssue = storeData.contactlessIssue
    )

    /**
     * Builds a plain Store from the same fields as fromStoreDataToShop, minus collectionTimeDate
     * and assemblySlots, and it sets no storagePeriod either. Because of this it never calls the
     * CollectionTimeConverter and cannot be affected by a bad collectionTime. expressDelivery and
     * instore are copied here, as they are for a Shop. Every argument is passed from storeData
     * without conversion, so its type and nullability must match the Store constructor one to one.
     * A new StoreData field is left out until it is added here.
     */
    fun fromStoreDataToStore(storeData: StoreData): Store = Store(
        id = storeData.id,
        code = storeData.code,
        type = storeData.type,
        subtype = storeData.subtype,
        title = storeData.title,
        description = storeData.description,
        address = storeData.address,
        city = storeData.city,
        guide = storeData.guide,
        latitude = storeData.latitude,
        longitude = storeData.longitude,
        metro = storeData.metro,
        paymentMethods = storeData.paymentMethods,
        workingHours = storeData.workingHours,
        pickupAvailable = storeData.pickupAvailable,
        expressDelivery = storeData.expressDelivery,
        instore = storeData.instore,
        warehouseCode = storeData.warehouseCode,
        timeZoneOffset = storeData.timeZoneOffset,
        deliveryMinThreshold = storeData.deliveryMinThreshold,
        offlinePaymentTempDisabled = storeData.offlinePaymentTempDisabled,
        showBetterVariant = storeData.showBetterVariant,
        isPostomat = storeData.isPostomat,
        fittingAvailable = storeData.fittingAvailable,
        partialCheckoutAvailable = storeData.partialCheckoutAvailable,
        returnAvailable = storeData.returnAvailable,
        offlinePaymentCard = storeData.offlinePaymentCard,
        qrAccess = storeData.qrAccess,
        contactlessIssue = storeData.contactlessIssue
    )
}
