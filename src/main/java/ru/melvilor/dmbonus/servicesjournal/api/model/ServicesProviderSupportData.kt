/*
 * Gathers a provider's support details and flattens them into a Parcel: provider id, title,
 * description, the contact list, then the privacy-terms url and alias. The creator reads the same
 * sequence and hands each contact to ServicesProviderSupportContactData.CREATOR.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesProviderSupportData(
    val providerId: Long,
    val supportTitle: String,
    val supportDescription: String,
    val supportContacts: List<ServicesProviderSupportContactData>,
    val privacyTermsUrl: String,
    val providerAlias: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(providerId)
        dest.writeString(supportTitle)
        dest.writeString(supportDescription)
        // The contact count goes first so the reader can rebuild the list. With two contacts the
        // parcel holds 2, then the type and value of each, before privacyTermsUrl.
        dest.writeInt(supportContacts.size)
        for (contact in supportContacts) {
            contact.writeToParcel(dest, flags)
        }
        dest.writeString(privacyTermsUrl)
        dest.writeString(providerAlias)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesProviderSupportData> = ProviderSupportDataCreator()}
    class ProviderSupportDataCreator : Parcelable.Creator<ServicesProviderSupportData> {
        /**
         * List(n) calls the contact creator n times in index order, so contact order survives the
         * round trip.
         */
        override fun createFromParcel(parcel: Parcel) = ServicesProviderSupportData(
            providerId = parcel.readLong(),
            supportTitle = parcel.readString()!!,
            supportDescription = parcel.readString()!!,
            supportContacts = List(parcel.readInt()) { ServicesProviderSupportContactData.CREATOR.createFromParcel(parcel) },
            privacyTermsUrl = parcel.readString()!!,
            providerAlias = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesProviderSupportData?>(size)
    }
}
