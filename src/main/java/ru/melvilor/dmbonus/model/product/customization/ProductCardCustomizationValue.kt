/*
 * Holds one product-card customization entry that Gson maps from JSON, and lets it pass between
 * Android components as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must keep the same order: id, key, type, name, placementBlock, enabled,
 * invariable.
 */
package ru.melvilor.dmbonus.model.product.customization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCardCustomizationValue(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("placement_block")
    val placementBlock: String?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("invariable")
    val invariable: Boolean?,
) : Parcelable {
    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(key)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(placementBlock)
        val enabled = this.enabled
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints: enabled = false writes 1 then 0, while null writes only 0.
            dest.writeInt(if (enabled) 1 else 0)
        }
        val invariable = this.invariable
        if (invariable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (invariable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCardCustomizationValue> {
            // Kotlin evaluates constructor arguments left to right, so each read consumes the
            // parcel in the order writeToParcel wrote it. The second readInt of a pair runs only
            // when its flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = ProductCardCustomizationValue(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
            override fun newArray(size: Int): Array<ProductCardCustomizationValue?> = arrayOfNulls(size)
        }
    }
}
