/*
 * Bundles a promocode's code, texts, period, type, link, the Goods it covers and its promotion
 * messages as a Parcelable. Each nullable field that is not a string is written after a presence
 * flag (0 for null, 1 for present) so that null survives the round trip. Strings go straight
 * through writeString. CREATOR must read the fields in exactly the order writeToParcel writes
 * them, because reordering either side shifts every later read.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class AppliedPromocode(
    val active: Boolean? = true,
    val applicability: String? = null,
    val code: String? = null,
    val description: String? = null,
    val items: List<Goods>? = null,
    val messages: PromotionMessage? = null,
    val period: String? = null,
    val title: String? = null,
    val type: String? = null,
    val url: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedPromocode> = object : Parcelable.Creator<AppliedPromocode> {
            override fun createFromParcel(source: Parcel) = AppliedPromocode(
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else mutableListOf<Goods>().apply { repeat(source.readInt()) { add(source.readParcelable<Goods>(AppliedPromocode::class.java.classLoader)!!) } },
                if (source.readInt() == 0) null else PromotionMessage.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<AppliedPromocode?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (active == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (active) 1 else 0)
            }
            writeString(applicability)
            writeString(code)
            writeString(description)
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                items.forEach { writeParcelable(it, flags) }
            }
            if (messages == null) {
                writeInt(0)
            } else {
                writeInt(1)
                messages.writeToParcel(this, flags)
            }
            writeString(period)
            writeString(title)
            writeString(type)
            writeString(url)
        }
    }

    override fun describeContents() = 0
}
