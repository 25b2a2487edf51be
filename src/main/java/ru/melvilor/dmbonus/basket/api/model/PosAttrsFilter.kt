/*
 * Filters stores by the attributes a user has selected, kept in an insertion-ordered map from
 * attribute key to PosAttr. Four cached flags record whether each attribute is selected, and
 * matchesStore checks a store against them. The map goes into a Parcel as a count followed by each
 * entry's key name and attribute fields.
 */
package ru.melvilor.dmbonus.basket.api.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.map.StorePaymentUtils

data class PosAttrsFilter(
    val _attrs: LinkedHashMap<PosAttrKey, PosAttr>
) : Parcelable {

    // Selection flags are cached on first access
    @JvmField var fittingFlag: Boolean? = null
    @JvmField var partialCheckoutFlag: Boolean? = null
    @JvmField var returnFlag: Boolean? = null
    @JvmField var cardPayFlag: Boolean? = null

    /**
     * A store is rejected when any selected attribute is missing on it, and a null availability
     * counts as missing. For example, with only FITTING selected and fittingAvailable null, the
     * result is false; with nothing selected, every store matches.
     */
    fun matchesStore(pos: Store): Boolean {
        return !(isFitting && pos.fittingAvailable != true
            || isPartialCheckout && pos.partialCheckoutAvailable != true
            || isReturn && pos.returnAvailable != true
            || isCardPay && !StorePaymentUtils.isCardPayAvailable(pos))
    }

    val isCardPay: Boolean
        get() {
            // The map is read only while the flag is null, so once the flag is set, later changes
            // to _attrs are not seen; the same holds for the other three getters.
            if (cardPayFlag == null) {
                cardPayFlag = _attrs[PosAttrKey.CARD_PAY]?.selected == true
            }
            return cardPayFlag == true
        }

    val isFitting: Boolean
        get() {
            if (fittingFlag == null) {
                fittingFlag = _attrs[PosAttrKey.FITTING]?.selected == true
            }
            return fittingFlag == true
        }

    val isPartialCheckout: Boolean
        get() {
            if (partialCheckoutFlag == null) {
                partialCheckoutFlag = _attrs[PosAttrKey.PARTIAL_CHECKOUT]?.selected == true
            }
            return partialCheckoutFlag == true
        }

    val isReturn: Boolean
        get() {
            if (returnFlag == null) {
                returnFlag = _attrs[PosAttrKey.RETURN]?.selected == true
            }
            return returnFlag == true
        }

    val hasSelected: Boolean
        get() = _attrs.isNotEmpty() && _attrs.any { it.value.selected }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_attrs.size)
        _attrs.forEach {
            dest.writeString(it.key.name)
            it.value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosAttrsFilter> = PosAttrsFilterCreator()
    }

    @SuppressLint("ParcelClassLoader")
    class PosAttrsFilterCreator : Parcelable.Creator<PosAttrsFilter> {

        override fun createFromParcel(source: Parcel): PosAttrsFilter {
            val size = source.readInt()
            val attrs = LinkedHashMap<PosAttrKey, PosAttr>(size)
            for (i in 0 until size) {
                // valueOf throws on a name that is not in PosAttrKey; the cached flags are not
                // parcelled and are worked out again on first access.
                attrs[PosAttrKey.valueOf(source.readString()!!)] = PosAttr.CREATOR.createFromParcel(source)
            }
            return PosAttrsFilter(attrs)
        }

        override fun newArray(size: Int): Array<PosAttrsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
