/*
 * Pairs an original phrase with its pronunciation text, along with an integer range and a float
 * range, all of them optional. writeToParcel, createFromParcel, hashCode and toString all follow
 * the order origText, origTextRange, spokenText, utteranceRange, and both lists carry a presence
 * flag and a count ahead of their items.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param origText - Текст исходной фразы
 * @param spokenText - Текст, который характеризует произношение
 */
public data class MarusiaTtsGraphemesResultDto(
    @SerializedName("orig_text")
    private val origText: String? = null,
    @SerializedName("spoken_text")
    private val spokenText: String? = null,
    @SerializedName("orig_text_range")
    private val origTextRange: List<Int>? = null,
    @SerializedName("utterance_range")
    private val utteranceRange: List<Float>? = null
) : Parcelable {
    /**
     * The no-argument form leaves all four fields null.
     */
    public constructor() : this(origText = null, spokenText = null, origTextRange = null, utteranceRange = null)

    // Uses the serialized field order, which differs from the constructor order.
    public override fun hashCode(): Int {
        // The generated equals compares these same four properties, so equal objects still get
        // equal hashes. With every field null the result is 0; with only spokenText set to hash h,
        // the steps give 0, then 0, then 31h, and 31h is returned.
        var hash = (origText?.hashCode() ?: 0) * 31
        hash = (hash + (origTextRange?.hashCode() ?: 0)) * 31
        hash = (hash + (spokenText?.hashCode() ?: 0)) * 31
        return hash + (utteranceRange?.hashCode() ?: 0)
    }

    /**
     * Lists the fields in serialized order rather than in declaration order.
     */
    public override fun toString(): String =
        "MarusiaTtsGraphemesResultDto(origText=$origText, origTextRange=$origTextRange, " +
            "spokenText=$spokenText, utteranceRange=$utteranceRange)"

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(origText)
        // For an origTextRange of [4, 9] this writes 1, 2, 4, 9, and for null it writes just 0.
        if (origTextRange == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(origTextRange.size)
            with(origTextRange.iterator()) {
                while (hasNext()) {
                    writeInt(next())
                }
            }
        }
        writeString(spokenText)
        // Uses the same layout with floats: a present [0.5] writes int 1, int 1, then float 0.5.
        if (utteranceRange == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(utteranceRange.size)
            with(utteranceRange.iterator()) {
                while (hasNext()) {
                    writeFloat(next())
                }
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaTtsGraphemesResultDto> = object :
            Parcelable.Creator<MarusiaTtsGraphemesResultDto> {
            // Named arguments are evaluated in the written order, matching writeToParcel.
            public override fun createFromParcel(parcel: Parcel): MarusiaTtsGraphemesResultDto =
                MarusiaTtsGraphemesResultDto(
                 origText = parcel.readString(), 
                 origTextRange = if (parcel.readInt() != 0) {
                    buildList {
                        // The count is read once when the range is built, before any element, and
                        // a count of zero gives an empty list.
                        for(i in 0 until parcel.readInt()){
                            add(parcel.readInt())
                        }
                    }
                } else {
                    null
                }, 
                 spokenText = parcel.readString(), 
                 utteranceRange = if (parcel.readInt() != 0) {
                    buildList {
                        // Reads floats rather than ints, so this must stay paired with writeFloat
                        // in writeToParcel.
                        for(i in 0 until parcel.readInt()){
                            add(parcel.readFloat())
                        }
                    }
                } else {
                    null
                }
            )

            public override fun newArray(size: Int): Array<MarusiaTtsGraphemesResultDto?> = arrayOfNulls(size)
        }
    }
}
