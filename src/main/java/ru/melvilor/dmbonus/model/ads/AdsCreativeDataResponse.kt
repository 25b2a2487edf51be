/*
 * Gson maps ad creative JSON into this Parcelable class, so it can be passed between Android
 * components. Every field is nullable with a null default, so a missing JSON key leaves null
 * instead of failing.
 */
package ru.melvilor.dmbonus.model.ads

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsCreativeDataResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("operator_id") val operatorId: Long? = null,
    @SerializedName("external_id") val externalId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("has_label") val hasAdsLabel: Boolean? = null,
    @SerializedName("organization") val organization: OrganizationResponse? = null,
    @SerializedName("is_social_basic") val isSocialBasicAds: Boolean? = null,
    @SerializedName("is_social_quota") val isSocialQuotaAds: Boolean? = null,
) : Parcelable{
    /**
     * This nested type must also be Parcelable so the parcelized outer class can write it.
     */
    @Parcelize
    data class OrganizationResponse(
        @SerializedName("inn") val inn: String? = null,
        @SerializedName("name") val name: String? = null,
    ):Parcelable
}
