package spay.payment

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.functions.Function1

/**
 * Parcelable holder for a callback; the callback itself is not written to the parcel.
 */
internal class ParcelableFunction internal constructor(
    internal val function: Function1<*, *>?
) : Parcelable {

    constructor() : this(function = null)

    override fun describeContents() = 0
    /**
     * Writes nothing, so the callback cannot cross a parcel boundary. Only an in-process reference
     * keeps it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFunction> = ParcelableFunctionCreator()
    }
}
