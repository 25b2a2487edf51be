/*
 * Holds optional privacy policy and terms strings and parcels them as two strings in a fixed
 * order.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AppsGetAboutScreenPoliciesDto(
    @SerializedName("privacy_policy")
    private val privacyPolicy: String? = null,
    @SerializedName("terms")
    private val terms: String? = null,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so both optional fields
        // round-trip without the extra presence marker that the nullable Boolean in the games
        // catalog needs.
        dest.writeString(privacyPolicy)
        dest.writeString(terms)
    }

    public companion object CREATOR : Parcelable.Creator<AppsGetAboutScreenPoliciesDto> {
        public override fun createFromParcel(parcel: Parcel): AppsGetAboutScreenPoliciesDto =
            AppsGetAboutScreenPoliciesDto(
                privacyPolicy = parcel.readString(),
                terms = parcel.readString(),
            )

        public override fun newArray(size: Int): Array<AppsGetAboutScreenPoliciesDto?> =
            arrayOfNulls(size)
    }
}
