/*
 * Holds an address choice as Parcelable data, with optional coordinate and shop models nested
 * inside; @Parcelize writes the parcel code from the constructor properties, so every nested type
 * is Parcelable too.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequiredAddressDataModel(
    val id: String?,
    val title: String?,
    val regionIso: String?,
    val cityCode: String?,
    val type: RequiredAddressType?,
    val storeType: ReceivingStoreType? = null,
    val addressModel: AddressModel? = null
): Parcelable {
    /**
     * Coordinates are kept as strings here, unlike the nullable doubles in NearestShopModel.
     */
    @Parcelize
    data class AddressModel(
        val latitude: String?,
        val longitude: String?,
        val deliveryZoneId: String? = null
    ): Parcelable
    @Parcelize
    data class NearestShopModel(
        val id: String?,
        val isPos: Boolean,
        val latitude: Double?,
        val longitude: Double?
    ): Parcelable
}
