/*
 * Holds an optional query id and an optional list of matches between original and spoken text. The
 * list goes into the Parcel as a presence flag, then a count, then each element written inline,
 * and createFromParcel reads it back in that order through the element CREATOR.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param result - Соответствие оригинального текста и текста, который характеризует произношение
 */
public data class MarusiaTtsGraphemesDto(
    @SerializedName("qid")
    private val qid: String? = null,
    @SerializedName("result")
    private val result: List<MarusiaTtsGraphemesResultDto>? = null
) : Parcelable {
    /**
     * The no-argument form leaves both fields null.
     */
    public constructor() : this(qid = null, result = null)

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(qid)
        // A null list writes only 0, while an empty list writes 1 and then a size of 0 and reads
        // back as an empty list, not as null.
        if (result == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(result.size)
            with(result.iterator()) {
                while (hasNext()) {
                    next().writeToParcel(out, flags)
                }
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaTtsGraphemesDto> = object :
            Parcelable.Creator<MarusiaTtsGraphemesDto> {
            public override fun createFromParcel(parcel: Parcel): MarusiaTtsGraphemesDto = MarusiaTtsGraphemesDto(
                 /* qid = */ parcel.readString(), 
                 /* result = */ if (parcel.readInt() != 0) {
                    buildList {
                        // The range is built once, so the count is read before any element; for
                        // example, ints 1 and 2 followed by two elements yield a list of two.
                        for(i in 0 until parcel.readInt()){
                            add(MarusiaTtsGraphemesResultDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            )

            public override fun newArray(size: Int): Array<MarusiaTtsGraphemesDto?> = arrayOfNulls(size)
        }
    }
}
