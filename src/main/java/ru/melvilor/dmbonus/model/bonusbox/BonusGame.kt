/*
 * Holds one bonus game with its boxes, flags and purchase bonus, and Gson maps its snake_case JSON
 * keys through @SerializedName. As a Parcelable, it writes each box inline through
 * BonusBox.writeToParcel and reads it back with BonusBox.CREATOR. The box layout therefore sits
 * inside the game's layout, and the write order must match the read order exactly.
 */
package ru.melvilor.dmbonus.model.bonusbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusGame(
    val id: String,
    @SerializedName("free_first_attempt")
    val freeFirstAttempt: Boolean,
    val boxes: List<BonusBox>,
    var active: Boolean,
    @SerializedName("purchase_bonus")
    var purchaseBonus: Double = 0.0,
    var email: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // Booleans are written as 1 or 0 and read back as "!= 0".
            writeInt(if (freeFirstAttempt) 1 else 0)
            // Box count followed by each box in order
            writeInt(boxes.size)
            for (box in boxes) {
                box.writeToParcel(this, flags)
            }
            writeInt(if (active) 1 else 0)
            writeDouble(purchaseBonus)
            writeString(email)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BonusGame> {
            override fun createFromParcel(parcel: Parcel): BonusGame {
                val id = parcel.readString()!!
                val freeFirstAttempt = parcel.readInt() != 0
                val size = parcel.readInt()
                val boxes = ArrayList<BonusBox>(size)
                var index = 0
                // The loop runs exactly size times: with size 3 it reads three boxes and leaves
                // the parcel at the active flag, and with size 0 boxes stays empty.
                while (index != size) {
                    boxes.add(BonusBox.CREATOR.createFromParcel(parcel))
                    index++
                }
                val active = parcel.readInt() != 0
                val purchaseBonus = parcel.readDouble()
                val email = parcel.readString()
                return BonusGame(id, freeFirstAttempt, boxes, active, purchaseBonus, email)
            }

            override fun newArray(size: Int) = arrayOfNulls<BonusGame>(size)
        }
    }
}
