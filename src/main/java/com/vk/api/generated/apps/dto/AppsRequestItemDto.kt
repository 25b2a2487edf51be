/*
 * Holds one app request item that Gson fills from JSON keys and that Android can copy through a
 * Parcel. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must change together. Nullable numbers, the nested enum
 * and the list are each preceded by an int marker: 0 means null, 1 means a value follows. Nullable
 * strings carry no marker. The nested UnreadDto enum parcels itself by its constant name.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param appId - application ID
 * @param date - request date
 * @param button - button text
 */
public data class AppsRequestItemDto(
    @SerializedName("type")
    public val type: String,
    @SerializedName("app_id")
    public val appId: Int,
    @SerializedName("text")
    public val text: String?,
    @SerializedName("unread")
    public val unread: UnreadDto?,
    @SerializedName("id")
    public val id: Int?,
    @SerializedName("from_id")
    public val fromId: Int?,
    @SerializedName("date")
    public val date: Int?,
    @SerializedName("key")
    public val key: String?,
    @SerializedName("button")
    public val button: String?,
    @SerializedName("name")
    public val name: String?,
    @SerializedName("from")
    public val from: List<AppsRequestFromItemDto>?,
) : Parcelable {
    public override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ): Unit = with(out) {
        writeString(type)
        writeInt(appId)
        writeString(text)
        // Each marked field writes 1 and then its value when present, or a lone 0 when null; for
        // example, id = 5 writes 1 then 5. createFromParcel reads the marker first and only then
        // decides between null and readInt().
        if (unread == null) writeInt(0) else { writeInt(1); unread.writeToParcel(out, flags) }
        if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
        if (fromId == null) writeInt(0) else { writeInt(1); writeInt(fromId) }
        if (date == null) writeInt(0) else { writeInt(1); writeInt(date) }
        // Nullable strings need no marker because Parcel.writeString records null itself and
        // readString returns it.
        writeString(key)
        writeString(button)
        writeString(name)
        // A present list is written as a marker, its size and the elements without per-item markers
        if (from == null) writeInt(0) else { writeInt(1); writeInt(from.size); from.forEach { it.writeToParcel(out, flags) } }
    }


    public override fun describeContents(): Int = 0

    public enum class UnreadDto(
        public val `value`: Int,
    ) : Parcelable {
        @SerializedName("0")
        READ(0),
        @SerializedName("1")
        UNREAD(1),
        ;

        public override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ): Unit = with(out) {
            // Writes the constant name (for example "UNREAD") rather than value, because the
            // reader rebuilds the constant with valueOf on that name.
            writeString(name)
        }


        public override fun describeContents(): Int = 0

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<UnreadDto> = object : Parcelable.Creator<UnreadDto> {
                override fun createFromParcel(parcel: Parcel): UnreadDto = with(parcel) {
                    // valueOf throws IllegalArgumentException on a name that matches no constant,
                    // and !! throws if the string read back is null.
                    valueOf(readString()!!)
                }


                override fun newArray(size: Int): Array<UnreadDto?> = arrayOfNulls(size)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsRequestItemDto> = object : Parcelable.Creator<AppsRequestItemDto> {
            public override fun createFromParcel(parcel: Parcel): AppsRequestItemDto = with(parcel) {
                // The arguments are read in the exact order writeToParcel wrote the fields.
                // Reordering either side would shift every later read onto the wrong field.
                AppsRequestItemDto(
                    readString()!!,
                    readInt(),
                    readString(),
                    if (readInt() == 0) null else UnreadDto.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else List(readInt()) { AppsRequestFromItemDto.CREATOR.createFromParcel(parcel) }
                )
            }


            public override fun newArray(size: Int): Array<AppsRequestItemDto?> = arrayOfNulls(size)
        }
    }
}
