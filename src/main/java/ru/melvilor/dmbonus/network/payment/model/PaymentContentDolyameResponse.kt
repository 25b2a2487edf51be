/*
 * Holds the payment-content response that Gson maps from JSON, split into service texts, a list of
 * payment types and unavailability texts. Every property is nullable, so a key absent from the
 * JSON leaves null rather than failing the parse. Each type is Parcelable through @Parcelize, so
 * the whole tree can be written to a Parcel or Bundle.
 */
package ru.melvilor.dmbonus.network.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentContentDolyameResponse(
    @SerializedName("serviceInfo")
    val serviceInfo: ServiceInfo?,
    @SerializedName("paymentTypesList")
    val paymentTypesList: List<PaymentType?>?,
    @SerializedName("unavailabilityInfo")
    val unavailabilityInfo: UnavailabilityInfo?,
) : Parcelable {

    @Parcelize
    data class ServiceInfo(
        @SerializedName("main")
        val main: TitleAndDescription?,
        @SerializedName("productCard")
        val productCard: TitleAndDescription?,
        @SerializedName("successPage")
        val successPage: TitleAndDescription?,
        @SerializedName("tariffs")
        val tariffs: List<Tariff?>?,
        @SerializedName("helper")
        val helper: Helper?,
    ) : Parcelable
    
    @Parcelize
    data class TitleAndDescription(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
    ) : Parcelable
    
    @Parcelize
    data class Tariff(
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("conditions")
        val conditions: List<String>?,
        @SerializedName("note")
        val note: String?,
    ) : Parcelable

    @Parcelize
    data class Helper(
        @SerializedName("title")
        val title: String?,
        @SerializedName("list")
        val list: HelperList?
    ) : Parcelable

    /**
     * Mirrors a nested JSON shape where "list" is an object such as {"items": ["a", "b"]}, not a
     * bare array.
     */
    @Parcelize
    data class HelperList(
        @SerializedName("items")
        val items: List<String>?
    ) : Parcelable
    
    @Parcelize
    data class PaymentType(
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
    ) : Parcelable
    
    @Parcelize
    data class UnavailabilityInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("reasons")
        val reasons: Reasons?,
    ) : Parcelable
    
    /**
     * Each property is an optional text stored under its own JSON key, and nothing here selects
     * which one applies.
     */
    @Parcelize
    data class Reasons(
        @SerializedName("belowMinSum")
        val belowMinSum: String?,
        @SerializedName("aboveMaxSum")
        val aboveMaxSum: String?,
        @SerializedName("disabled")
        val disabled: String?,
    ) : Parcelable
}
