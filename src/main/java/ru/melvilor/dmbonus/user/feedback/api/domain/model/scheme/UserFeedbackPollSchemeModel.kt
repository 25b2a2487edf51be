/*
 * Hand-written Parcelable for a whole poll scheme. It holds an id, an Android flag, a priority, a
 * status and its pages. Unlike the nested models, pages are written with writeParcelable, which
 * records each page's class. They are read back with readParcelable using this class's class
 * loader to find UserFeedbackPollPageModel.CREATOR. Field order must match between writeToParcel
 * and CREATOR.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcel
import android.os.Parcelable

data class UserFeedbackPollSchemeModel(
    val id: String,
    val isAndroidActive: Boolean,
    val priority: Int,
    val status: SchemeStatus,
    val pages: ArrayList<UserFeedbackPollPageModel>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The flag goes out as 1 or 0 and is read back as nonzero equals true.
        out.writeInt(if (isAndroidActive) 1 else 0)
        out.writeInt(priority)
        // Status is stored by constant name, and SchemeStatus.valueOf rejects any name it does not
        // know.
        out.writeString(status.name)
        out.writeInt(pages.size)
        for (page in pages) {
            // writeParcelable adds class information before each page's own fields, so the reader
            // must use readParcelable, not the page CREATOR directly.
            out.writeParcelable(page, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFeedbackPollSchemeModel> {
            override fun createFromParcel(parcel: Parcel): UserFeedbackPollSchemeModel = UserFeedbackPollSchemeModel(
                id = parcel.readString()!!,
                isAndroidActive = parcel.readInt() != 0,
                priority = parcel.readInt(),
                status = SchemeStatus.valueOf(parcel.readString()!!),
                pages = run {
                    val size = parcel.readInt()
                    val list = ArrayList<UserFeedbackPollPageModel>(size)
                    repeat(size) {
                        // The assertion relies on the writer never storing a null page, which
                        // holds because the list element type is non-null.
                        list.add(
                            parcel.readParcelable<UserFeedbackPollPageModel>(
                                UserFeedbackPollSchemeModel::class.java.classLoader
                            )!!
                        )
                    }
                    list
                }
            )

            override fun newArray(size: Int): Array<UserFeedbackPollSchemeModel?> = arrayOfNulls(size)
        }
    }
}
