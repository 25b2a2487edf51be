/*
 * Holds a cheque that Gson fills from the keys named in SerializedName, and moves it between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order and puts
 * a presence int before each nullable value: 0 means absent and 1 means present.
 * Creator.createFromParcel reads the same sequence back and calls the constructor. Nested blocks
 * write and read themselves through their own writeToParcel and CREATOR, so their layouts must
 * match as well. The framework reaches the reader through the static CREATOR field.
 */
package ru.melvilor.dmbonus.model.cheques

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.cheques.blocks.BasementCashbox
import ru.melvilor.dmbonus.model.cheques.blocks.BasementPrepaid
import ru.melvilor.dmbonus.model.cheques.blocks.BonusCardInformation
import ru.melvilor.dmbonus.model.cheques.blocks.BonusCardPromotion
import ru.melvilor.dmbonus.model.cheques.blocks.ChequeInfoBlockCashbox
import ru.melvilor.dmbonus.model.cheques.blocks.ChequeInfoBlockPrepaid
import ru.melvilor.dmbonus.model.cheques.blocks.GiftPurchase
import ru.melvilor.dmbonus.model.cheques.blocks.PcPsInformation
import ru.melvilor.dmbonus.model.cheques.blocks.PromoInformation

data class Cheque(
    @SerializedName("id")
    val id: Int,

    @SerializedName("useForRefund")
    val useForRefund: Boolean?,

    @SerializedName("chequeType")
    val chequeType: Int,

    @SerializedName("chequeInfoBlockCashbox")
    val chequeInfoBlockCashbox: ChequeInfoBlockCashbox?,

    @SerializedName("basementCashbox")
    val basementCashbox: BasementCashbox?,

    @SerializedName("chequeInfoBlockPrepaid")
    val chequeInfoBlockPrepaid: ChequeInfoBlockPrepaid?,

    @SerializedName("basementPrepaid")
    val basementPrepaid: BasementPrepaid?,

    @SerializedName("bonusCardInformation")
    val bonusCardInformation: BonusCardInformation?,

    @SerializedName("bonusCardPromotion")
    val bonusCardPromotion: BonusCardPromotion?,

    @SerializedName("pcPsInformation")
    val pcPsInformation: List<PcPsInformation>?,

    @SerializedName("promoInformation")
    val promoInformaion: PromoInformation?,

    @SerializedName("giftPurchase")
    val giftPurchase: GiftPurchase?,

    @SerializedName("isDeliveryOnly")
    val isDeliveryOnly: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no special objects, such as file descriptors, are flagged in this
     * flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A null Boolean takes one int, 0. A present Boolean takes two ints: the flag 1, then 1
        // for true or 0 for false. For example, false is written as 1, 0.
        if (useForRefund == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (useForRefund) 1 else 0)
        }
        dest.writeInt(chequeType)
        // Each nullable block is written as the flag 1 followed by the block's own fields. The
        // reader must call the matching CREATOR right after it sees that flag.
        if (chequeInfoBlockCashbox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chequeInfoBlockCashbox.writeToParcel(dest, flags)
        }
        if (basementCashbox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            basementCashbox.writeToParcel(dest, flags)
        }
        if (chequeInfoBlockPrepaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chequeInfoBlockPrepaid.writeToParcel(dest, flags)
        }
        if (basementPrepaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            basementPrepaid.writeToParcel(dest, flags)
        }
        if (bonusCardInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bonusCardInformation.writeToParcel(dest, flags)
        }
        if (bonusCardPromotion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bonusCardPromotion.writeToParcel(dest, flags)
        }
        // The list is written as the flag, then the count, then each item in order. An empty list
        // writes 1, 0 and reads back as an empty list, while null writes only 0 and reads back as
        // null.
        if (pcPsInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pcPsInformation.size)
            for (item in pcPsInformation) {
                item.writeToParcel(dest, flags)
            }
        }
        if (promoInformaion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promoInformaion.writeToParcel(dest, flags)
        }
        if (giftPurchase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            giftPurchase.writeToParcel(dest, flags)
        }
        // This is the last value in the parcel. Any field added later must be written and read
        // after it, at the same position on both sides.
        if (isDeliveryOnly == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDeliveryOnly) 1 else 0)
        }
    }

    /**
     * The reads follow writeToParcel's order exactly. One read out of step would shift every later
     * value and mix up the fields.
     */
    class Creator : Parcelable.Creator<Cheque> {
        override fun createFromParcel(parcel: Parcel): Cheque {
            val id = parcel.readInt()
            // The first readInt is the presence flag. The second readInt runs only when the flag
            // is nonzero, and any nonzero value counts as true.
            val useForRefund = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val chequeType = parcel.readInt()
            val chequeInfoBlockCashbox =
                if (parcel.readInt() == 0) null else ChequeInfoBlockCashbox.CREATOR.createFromParcel(parcel)
            val basementCashbox =
                if (parcel.readInt() == 0) null else BasementCashbox.CREATOR.createFromParcel(parcel)
            val chequeInfoBlockPrepaid =
                if (parcel.readInt() == 0) null else ChequeInfoBlockPrepaid.CREATOR.createFromParcel(parcel)
            val basementPrepaid =
                if (parcel.readInt() == 0) null else BasementPrepaid.CREATOR.createFromParcel(parcel)
            val bonusCardInformation =
                if (parcel.readInt() == 0) null else BonusCardInformation.CREATOR.createFromParcel(parcel)
            val bonusCardPromotion =
                if (parcel.readInt() == 0) null else BonusCardPromotion.CREATOR.createFromParcel(parcel)
            val pcPsInformation: ArrayList<PcPsInformation>?
            if (parcel.readInt() == 0) {
                pcPsInformation = null
            } else {
                // The capacity is preset to the count that was written, and the loop reads exactly
                // that many items.
                val size = parcel.readInt()
                pcPsInformation = ArrayList(size)
                var index = 0
                while (index != size) {
                    pcPsInformation.add(PcPsInformation.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val promoInformaion =
                if (parcel.readInt() == 0) null else PromoInformation.CREATOR.createFromParcel(parcel)
            val giftPurchase =
                if (parcel.readInt() == 0) null else GiftPurchase.CREATOR.createFromParcel(parcel)
            val isDeliveryOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments are positional and must follow the order of the constructor's declared
            // properties.
            return Cheque(
                id, useForRefund, chequeType, chequeInfoBlockCashbox, basementCashbox, chequeInfoBlockPrepaid,
                basementPrepaid, bonusCardInformation, bonusCardPromotion, pcPsInformation, promoInformaion,
                giftPurchase, isDeliveryOnly
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Cheque?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cheque> = Creator()
    }
}
