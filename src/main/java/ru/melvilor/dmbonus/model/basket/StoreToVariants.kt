package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.delivery.getStoreData
import ru.melvilor.dmbonus.model.store.StoreData

/**
 * [isOfflinePaymentTempDisabledForAllVariants] true, if payment on offline not allowed for every delivery type
 */
@Parcelize
data class StoreToVariants(val id: String, var isOfflinePaymentTempDisabledForAllVariants: Boolean = false, val minThreshold: Price?, val variants: LinkedList<DeliveryTypeVariant>): Parcelable {

    // returns the store data of the first variant that has one for this id
    fun getAnyStoreData(): StoreData? {
        // Variants are checked in list order and the first non-null match wins, so reordering the
        // list can change which store data is returned.
        variants.forEach { variant ->
            variant.getStoreData(id)?.let { return it }
        }
        // Reached when the list is empty or no variant has store data for this id.
        return null
    }

}
