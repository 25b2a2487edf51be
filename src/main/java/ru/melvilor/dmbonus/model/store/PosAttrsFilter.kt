/*
 * Holds an ordered map from attribute kind to PosAttr and uses the selected flags to decide which
 * Store.Pos items pass. PosAttr is immutable, so selectFilter and reset put copies into the map.
 * They also clear the matching cached Boolean, so the next read takes the flag from the map again.
 * filter reads those cached flags, while compare and deepCopy work on the map. The Parcelable
 * methods write and rebuild the map entry by entry.
 */
package ru.melvilor.dmbonus.model.store

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

data class PosAttrsFilter(private val _attrs: LinkedHashMap<PosAttrType, PosAttr>): android.os.Parcelable {
    val attrs: Map<PosAttrType, PosAttr>
        get() = _attrs

    // Cached selection flags; recomputed from the attributes after being reset to null
    private var _filterByFitting: Boolean? = null
        get() {
            // Null marks the cache as stale, so the flag is read again from the FITTING entry, and
            // a missing entry counts as not selected.
            if (field == null) {
                field = _attrs[PosAttrType.FITTING]?.selected ?: false
            }
            return field
        }
    private var _filterByPartial: Boolean? = null
        get() {
            if (field == null) {
                field = _attrs[PosAttrType.PARTIAL_CHECKOUT]?.selected ?: false
            }
            return field
        }
    private var _filterByReturn: Boolean? = null
        get() {
            if (field == null) {
                field = _attrs[PosAttrType.RETURN]?.selected ?: false
            }
            return field
        }
    private var _filterByCardPay: Boolean? = null
        get() {
            if (field == null) {
                field = _attrs[PosAttrType.CARD_PAY]?.selected ?: false
            }
            return field
        }

    /**
     * True when at least one entry is available; isSelected below does the same check on the
     * selected flags.
     */
    val hasAny: Boolean
        get() = attrs.any { it.value.hasAny }

    fun isSelected(): Boolean {
        return attrs.any { it.value.selected }
    }


    /**
     * Flips the entry's selected flag. If the type has no entry, the map stays the same, though
     * its cache is still cleared.
     */
    fun selectFilter(type: PosAttrType) {
        when (type) {
            PosAttrType.FITTING ->     { _filterByFitting       = null }
            PosAttrType.PARTIAL_CHECKOUT -> { _filterByPartial       = null }
            PosAttrType.RETURN ->  { _filterByReturn        = null }
            PosAttrType.CARD_PAY ->    { _filterByCardPay       = null }
        }
        _attrs[type]?.let {
            _attrs[type] = it.copy(selected = !it.selected)
        }
    }

    fun reset() {
        _filterByFitting = null
        _filterByPartial = null
        _filterByReturn  = null
        _filterByCardPay = null
        // Keeps hasAny and name on every entry and only sets selected to false.
        _attrs.forEach { (attrType, posAttr) ->
            _attrs[attrType] = posAttr.copy(selected = false)
        }
    }

    /**
     * True when every key of to has the same selected value here, and false when to is null. Keys
     * that only this map holds are not checked.
     */
    fun compare(to: PosAttrsFilter?): Boolean {
        return to?.let {
            (it.attrs.keys.find { key ->
                it.attrs[key]?.selected != this.attrs[key]?.selected
            } == null)
        } ?: false
    }

    /**
     * The new map holds the same immutable PosAttr values, so toggling the copy leaves this filter
     * unchanged.
     */
    fun deepCopy(): PosAttrsFilter = PosAttrsFilter(LinkedHashMap(_attrs))

    fun filter(pos: Store.Pos): Boolean {
        // An unselected flag lets any pos through, while a selected one needs the matching
        // capability. For example, if only FITTING is selected, a pos with fittingAvailable false
        // is rejected.
        return (!filterByFitting || (filterByFitting && pos.fittingAvailable))
                && (!filterByPartial || (filterByPartial && pos.partialCheckoutAvailable))
                && (!filterByReturn || (filterByReturn && pos.returnAvailable))
                && (!filterByCardPay || (filterByCardPay && pos.cardPayAvailable))
    }

    private val filterByFitting get() = _filterByFitting ?: false
    private val filterByPartial get() = _filterByPartial ?: false
    private val filterByReturn  get() = _filterByReturn ?: false
    private val filterByCardPay get() = _filterByCardPay ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        _attrs.let {
            // Writes the count first, then for each entry the enum name and the PosAttr fields.
            // createFromParcel reads them back in that same order, so insertion order survives.
            writeInt(it.size)
            it.forEach { (key, value) ->
                writeString(key.name)
                value.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<ru.melvilor.dmbonus.model.store.PosAttrsFilter> {
        override fun createFromParcel(parcel: android.os.Parcel): ru.melvilor.dmbonus.model.store.PosAttrsFilter {
            return with(parcel) {
                PosAttrsFilter(LinkedHashMap<PosAttrType, PosAttr>().apply {
                    repeat(readInt()) {
                        put(PosAttrType.valueOf(readString()!!), PosAttr.CREATOR.createFromParcel(parcel))
                    }
                })
            }
        }

        override fun newArray(size: Int): Array<PosAttrsFilter?> = arrayOfNulls(size)
    }
}
