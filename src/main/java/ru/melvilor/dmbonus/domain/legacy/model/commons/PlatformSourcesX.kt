/*
 * Holds an optional sources object plus thumbnail and original strings, which Gson fills from the
 * matching JSON keys, and passes them through an Android Parcel. writeToParcel and the private
 * Parcel constructor, reached through CREATOR, must handle the values in the same order: presence
 * marker, sources, thumbnail, original.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PlatformSourcesX(
    @SerializedName("sources")
    val sources: SourcesX? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("original")
    val original: String? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PlatformSourcesX>{
            override fun createFromParcel(parcel: Parcel): PlatformSourcesX {
                return PlatformSourcesX(parcel)
            }

            override fun newArray(i: Int): Array<PlatformSourcesX?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * Arguments run left to right, so the marker and any sources are consumed before the two
     * strings; a 0 marker gives null sources and any other value decodes SourcesX in place.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<SourcesX>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sources?.let {
            dest.writeInt(1)
            sources.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(thumbnail)
        dest.writeString(original)
    }
}
