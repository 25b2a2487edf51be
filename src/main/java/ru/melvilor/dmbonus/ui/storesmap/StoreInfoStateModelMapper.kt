/*
 * Converts a store into the MapStoreDetailModel that the store detail state uses, from either of
 * two sources. The Store overload carries full data and takes the favourite flag from its caller.
 * The MapStoreModel overload fills only the fields a map pin holds and reads favourite from the
 * model itself. Nullable flags are collapsed with == true, so a missing value counts as
 * unavailable. Metro stations are copied into an ArrayList, and a null metro list stays null.
 */
package ru.melvilor.dmbonus.ui.storesmap

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.store.MapStoreDetailModel
import ru.melvilor.dmbonus.model.store.MapStoreModel

class StoreInfoStateModelMapper() {

    /**
     * Each metro colour is read through it.line.color. If store.address is null, an Address is
     * still built with all four fields null, not a null Address. The favourite state comes only
     * from the isFavorite argument. The info block texts and their enabled flags pass through
     * unchanged.
     */
    fun map(store: Store, isFavorite: Boolean): MapStoreDetailModel =
        MapStoreDetailModel(
                id = store.id,
                title = store.title,
                type = store.type,
                subtype = store.subtype,
                isPostomat = store.isPostomat == true,
                metro = store.metro?.map { MapStoreDetailModel.Metro(title = it.title, lineColor = it.line.color) }
                    ?.toCollection(ArrayList()),
                address = MapStoreDetailModel.Address(
                        addressText = store.address?.address,
                        city = store.address?.city,
                        street = store.address?.street,
                        house = store.address?.house,
                ),
                services = MapStoreDetailModel.Services(
                    returnAvailable = store.returnAvailable == true,
                    offlinePaymentCard = store.offlinePaymentCard == true,
                    fittingAvailable = store.fittingAvailable == true,
                    partialCheckoutAvailable = store.partialCheckoutAvailable == true
                ),
                guide = store.guide,
                workingHours = store.workingHours,
                storagePeriod = store.storagePeriod,
                infoBlocks = MapStoreDetailModel.InfoBlocks(
                        additionalInfoOne = store.additionalInfoOne,
                        additionalInfoOneStoreEnabled = store.additionalInfoOneStoreEnabled,
                        additionalInfoTwo = store.additionalInfoTwo,
                        additionalInfoTwoStoreEnabled = store.additionalInfoTwoStoreEnabled
                ),
                isFavorite = isFavorite
        )

    /**
     * Address, guide, workingHours and storagePeriod are always null here, so any screen needing
     * them must use the Store overload. Card payment maps from cardPayAvailable, isPostomat and
     * the favourite flag are taken as is, and the metro colour comes straight from lineColor.
     */
    fun map(store: MapStoreModel): MapStoreDetailModel =
        MapStoreDetailModel(
                id = store.id,
                title = store.title,
                type = store.type,
                subtype = store.subtype,
                isPostomat = store.isPostomat,
                metro = store.metro?.map { MapStoreDetailModel.Metro(title = it.title, lineColor = it.lineColor) }
                    ?.toCollection(ArrayList()),
                address = null,
                services = MapStoreDetailModel.Services(
                    returnAvailable = store.returnAvailable == true,
                    offlinePaymentCard = store.cardPayAvailable,
                    fittingAvailable = store.fittingAvailable == true,
                    partialCheckoutAvailable = store.partialCheckoutAvailable == true
                ),
                guide = null,
                workingHours = null,
                storagePeriod = null,
                infoBlocks = MapStoreDetailModel.InfoBlocks(
                        additionalInfoOne = store.additionalInfoOne,
                        additionalInfoOneStoreEnabled = store.additionalInfoOneStoreEnabled,
                        additionalInfoTwo = store.additionalInfoTwo,
                        additionalInfoTwoStoreEnabled = store.additionalInfoTwoStoreEnabled
                ),
                isFavorite = store.favorite
        )
}
