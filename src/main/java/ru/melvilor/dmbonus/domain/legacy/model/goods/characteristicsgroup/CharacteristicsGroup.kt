/*
 * Gathers one characteristics group: its products, listing-view entries, matrix categories,
 * availability, prices and media. Gson parses it from the JSON keys, and it is passed between
 * Android components as a Parcelable. writeToParcel flattens everything into one Parcel in field
 * order, and Creator.createFromParcel reads it back in that same order, handing each nested
 * element to that type's own CREATOR and writeToParcel. The parcel carries no field tags, so
 * changing a field's order, flag or element layout on one side shifts every later read unless the
 * other side changes the same way.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CharacteristicsGroup(
    @SerializedName("groupId")
    val groupId: String?,
    @SerializedName("productLabel")
    val productLabel: String?,
    @SerializedName("products")
    val products: List<String>?,
    @SerializedName("listingView")
    val listingView: List<CharacteristicsGroupListingView?>?,
    @SerializedName("matrix")
    val matrix: List<MatrixCategory>?,
    @SerializedName("available")
    val available: List<AvailabilityInfo>?,
    @SerializedName("prices")
    val prices: List<CharacteristicsPrice>?,
    @SerializedName("media")
    val media: List<CharacteristicsMedia>?
): Parcelable {
    class Creator : Parcelable.Creator<CharacteristicsGroup> {
        override fun createFromParcel(parcel: Parcel): CharacteristicsGroup {
            return CharacteristicsGroup(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                // each list is preceded by a presence flag and then its size
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    // The size both sets the ArrayList capacity and drives repeat, so the list
                    // ends up with exactly the written number of elements.
                    ArrayList<CharacteristicsGroupListingView?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readInt().takeIf { it != 0 }?.let {
                                    CharacteristicsGroupListingView.CREATOR.createFromParcel(parcel)
                                }
                            )
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<MatrixCategory>(size).apply {
                        repeat(size) {
                            add(
                                MatrixCategory.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<AvailabilityInfo>(size).apply {
                        repeat(size) {
                            add(
                                AvailabilityInfo.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<CharacteristicsPrice>(size).apply {
                        repeat(size) {
                            add(
                                CharacteristicsPrice.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<CharacteristicsMedia>(size).apply {
                        repeat(size) {
                            add(
                                CharacteristicsMedia.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CharacteristicsGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharacteristicsGroup> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and the products list rely on Parcel's own null handling, while the other lists use
     * the explicit flag-then-size prefix the Creator expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(productLabel)
        dest.writeStringList(products)
        if (listingView == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listingView.size)
            for (view in listingView) {
                // A null element writes only its 0 flag, matching the per-element check in
                // createFromParcel.
                if (view == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    view.writeToParcel(dest, flags)
                }
            }
        }
        // Items of matrix, available, prices and media are written with no per-item flag because
        // their element types are non-null, and the reader calls each CREATOR for every counted
        // item.
        if (matrix == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(matrix.size)
            for (item in matrix) {
                item.writeToParcel(dest, flags)
            }
        }
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(available.size)
            for (item in available) {
                item.writeToParcel(dest, flags)
            }
        }
        if (prices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prices.size)
            for (item in prices) {
                item.writeToParcel(dest, flags)
            }
        }
        if (media == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(media.size)
            for (item in media) {
                item.writeToParcel(dest, flags)
            }
        }
    }
}
