/*
 * Groups up to nine optional interest entries, one per profile section key in the JSON, and copies
 * them through a Parcel. Each entry is written inline through AccountUserSettingsInterestDto's own
 * writeToParcel rather than as a separate Parcelable, and read back by calling that class's
 * CREATOR directly, so this class's parcel layout contains the nested layout. Fields must be
 * written and read in declared order, activities first and about last.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountUserSettingsInterestsDto(
    @SerializedName("activities")
    val activities: AccountUserSettingsInterestDto? = null,
    @SerializedName("interests")
    val interests: AccountUserSettingsInterestDto? = null,
    @SerializedName("music")
    val music: AccountUserSettingsInterestDto? = null,
    @SerializedName("tv")
    val tv: AccountUserSettingsInterestDto? = null,
    @SerializedName("movies")
    val movies: AccountUserSettingsInterestDto? = null,
    @SerializedName("books")
    val books: AccountUserSettingsInterestDto? = null,
    @SerializedName("games")
    val games: AccountUserSettingsInterestDto? = null,
    @SerializedName("quotes")
    val quotes: AccountUserSettingsInterestDto? = null,
    @SerializedName("about")
    val about: AccountUserSettingsInterestDto? = null
) : Parcelable {
    /**
     * For each field a 0 marks null and nothing follows; otherwise 1 is written and then the
     * entry's two strings. With only music set, the parcel holds 0, 0, 1, title, value, and then
     * six 0s.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (activities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            activities.writeToParcel(out, flags)
        }
        if (interests == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            interests.writeToParcel(out, flags)
        }
        if (music == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            music.writeToParcel(out, flags)
        }
        if (tv == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tv.writeToParcel(out, flags)
        }
        if (movies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            movies.writeToParcel(out, flags)
        }
        if (books == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            books.writeToParcel(out, flags)
        }
        if (games == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            games.writeToParcel(out, flags)
        }
        if (quotes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            quotes.writeToParcel(out, flags)
        }
        if (about == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            about.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountUserSettingsInterestsDto> = object : Parcelable.Creator<AccountUserSettingsInterestsDto> {
        // Each argument reads one presence int and, when it is nonzero, lets the nested CREATOR
        // consume the entry's two strings before the next argument runs; left-to-right evaluation
        // keeps the nine slots aligned with the write order.
        override fun createFromParcel(parcel: Parcel) = AccountUserSettingsInterestsDto(
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AccountUserSettingsInterestDto.CREATOR.createFromParcel(parcel),
        )

        // Returns an array of nulls of the requested size, which Parcelable.Creator uses when
        // unmarshalling arrays of this type.
        override fun newArray(size: Int): Array<AccountUserSettingsInterestsDto?> = arrayOfNulls(size)
    }
}
}
