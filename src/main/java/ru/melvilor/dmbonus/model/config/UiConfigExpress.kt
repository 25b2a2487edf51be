/*
 * Holds the express-delivery settings for the courier and in-store options, each of which may be
 * null, plus an availability flag, and moves them through an Android Parcel. Each nullable part is
 * written as an int flag (0 for absent, 1 for present) followed by its own fields. The CREATOR
 * reads that same sequence back, so the write order and the read order must stay in step or every
 * later field is misread.
 */
package ru.melvilor.dmbonus.model.config

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.basket.ParcelIntegerWriter
import ru.melvilor.dmbonus.model.commons.Price

data class UiConfigExpress(
        val courier: Config?,
        val instore: Config?,
        val available: Boolean
        ) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes courier, then instore, then available: for example, a null courier, a set instore and
     * available true give 0, 1, the instore fields, then 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(courier == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }
        if(instore == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            instore.writeToParcel(out, flags)
        }
        out.writeInt(if(available) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigExpress> = object :
            Parcelable.Creator<UiConfigExpress> {
            override fun createFromParcel(parcel: Parcel): UiConfigExpress {
                // A zero flag means the option is absent and no body follows; any other value
                // passes the parcel to Config's reader for the body.
                val courier = if(parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel)
                val instore = if(parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel)
                return UiConfigExpress(courier, instore, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<UiConfigExpress?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Default value with neither option and not available.
         */
        val NOTSET = UiConfigExpress(null, null, false)
    }

    data class Config(
            val cost: Price?,
            val time: Int?
            ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            if(cost == null){
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cost.writeToParcel(out, flags)
            }
            if(time == null){
                out.writeInt(0)
            } else {
                // The reader below expects a nonzero flag and then the time as one more int.
                ParcelIntegerWriter.write(out, 1, time)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    return Config(
                            if(parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                            if(parcel.readInt() == 0) null else parcel.readInt()
                            )
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
