/*
 * Holds a request to create a ticket for a line, with Gson mapping its fields to snake_case JSON
 * keys and Parcelable letting it pass between Android components. The parcel holds the line id,
 * then the service constant's name, then the optional order id.
 */
package ru.melvilor.dmbonus.model.storeservices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateTicketRequest(
    @SerializedName("line_id")
    val lineId: String,
    val service: ElektroLine.Ticket.Service,
    @SerializedName("order_id")
    val orderId: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A null line id or service name fails the !!
     * assertion, and a name that is not a Service constant makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ElektroLine.Ticket.Service.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineId)
        parcel.writeString(service.name)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateTicketRequest> {
        override fun createFromParcel(parcel: Parcel): CreateTicketRequest {
            return CreateTicketRequest(parcel)
        }

        override fun newArray(size: Int): Array<CreateTicketRequest?> {
            return arrayOfNulls(size)
        }
    }

}
