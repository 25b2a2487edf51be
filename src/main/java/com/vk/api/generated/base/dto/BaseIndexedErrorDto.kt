/*
 * Describes one error tagged with an index, with an error code, an optional subcode, message texts
 * and request params, and copies it through an Android Parcel. writeToParcel emits the fields in
 * constructor order, and createFromParcel reads them back in exactly that order. Nested
 * BaseRequestParamDto items are handed to their own writeToParcel and CREATOR.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseIndexedErrorDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_subcode")
    val errorSubcode: Int? = null,
    @SerializedName("error_msg")
    val errorMsg: String? = null,
    @SerializedName("error_text")
    val errorText: String? = null,
    @SerializedName("request_params")
    val requestParams: List<BaseRequestParamDto>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(index)
            writeInt(errorCode)
            // A nullable Int is written as a 0 or 1 presence int, followed by the value only when
            // it is present, so null and 0 stay distinct after a round trip.
            if (errorSubcode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorSubcode)
            }
            writeString(errorMsg)
            writeString(errorText)
            // The list is framed as a presence flag, then the size, then each element. Two params
            // give ints 1, 2 and then two element records. An empty list gives 1, 0 and reads back
            // as an empty list rather than null.
            if (requestParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(requestParams.size)
                for (param in requestParams) {
                    param.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseIndexedErrorDto> = object : Parcelable.Creator<BaseIndexedErrorDto> {
            override fun createFromParcel(parcel: Parcel): BaseIndexedErrorDto {
                val index = parcel.readInt()
                val errorCode = parcel.readInt()
                val errorSubcode = if (parcel.readInt() == 0) null else parcel.readInt()
                val errorMsg = parcel.readString()
                val errorText = parcel.readString()
                // The list is filled by reading exactly size elements. This only lines up if each
                // element's CREATOR consumes exactly what its writeToParcel wrote.
                var requestParams: ArrayList<BaseRequestParamDto>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<BaseRequestParamDto>(size)
                    var i = 0
                    while (i != size) {
                        list.add(BaseRequestParamDto.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    requestParams = list
                }
                return BaseIndexedErrorDto(index, errorCode, errorSubcode, errorMsg, errorText, requestParams)
            }

            override fun newArray(size: Int): Array<BaseIndexedErrorDto?> = arrayOfNulls(size)
        }
    }
}
