/*
 * Lists the screens where a feedback poll can be placed, and makes the enum Parcelable by writing
 * the constant's name as a string and reading it back with valueOf.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class UserFeedbackPollPlacement : Parcelable {
    VIEW_PRODUCT,
    VIEW_CATEGORY,
    VIEW_FILTERED_CATEGORY,
    VIEW_CATALOG,
    VIEW_EMPTY_CART,
    VIEW_SUCCESSFUL_TYP,
    VIEW_FAILED_TYP,
    VIEW_PROFILE,
    VIEW_ORDERS_ARCHIVE,
    VIEW_HELP,
    VIEW_FAVORITES,
    VIEW_BOUGHT,
    VIEW_PROMOCODES,
    VIEW_MAIN,
    VIEW_ACTIONS,
    VIEW_SEARCH_RESULTS,
    VIEW_FILTERED_SEARCH_RESULTS,
    UNKNOWN;

    internal class ParcelCreator : Parcelable.Creator<UserFeedbackPollPlacement> {
        override fun newArray(size: Int): Array<UserFeedbackPollPlacement?> = arrayOfNulls(size)
        /**
         * A name with no matching constant makes valueOf throw IllegalArgumentException, and a
         * null string fails at !!, so renaming a constant breaks parcels written under the old
         * name.
         */
        override fun createFromParcel(parcel: Parcel): UserFeedbackPollPlacement =
            valueOf(parcel.readString()!!)
    }

    companion object {
        @JvmField
        internal val CREATOR: Parcelable.Creator<UserFeedbackPollPlacement> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
