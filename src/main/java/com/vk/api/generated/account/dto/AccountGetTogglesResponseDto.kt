/*
 * Carries the toggle list, a version number and optional A/B test names from a Gson-mapped
 * response, and moves them across an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order: toggle count, each toggle, version, then the string
 * list.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountGetTogglesResponseDto(
    @SerializedName("toggles")
    public val toggles: List<AccountToggleDto>,
    @SerializedName("version")
    public val `version`: Int,
    @SerializedName("ab_tests")
    public val abTests: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Size first, then each toggle written directly without a null marker
        writeInt(toggles.size)
        for (item in toggles) {
            item.writeToParcel(dest, flags)
        }
        writeInt(version)
        // A null abTests is written by Parcel as a negative length, which createStringArrayList
        // turns back into null, so no separate presence flag is needed.
        writeStringList(abTests)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountGetTogglesResponseDto> = object :
                Parcelable.Creator<AccountGetTogglesResponseDto> {
            public override fun createFromParcel(source: Parcel): AccountGetTogglesResponseDto {
                val size = source.readInt()
                val toggles = ArrayList<AccountToggleDto>(size)
                for (i in 0 until size) {
                    toggles.add(AccountToggleDto.CREATOR.createFromParcel(source))
                }
                // Named arguments are evaluated in the order written, so version is read after the
                // toggles and before abTests, matching the writer.
                return AccountGetTogglesResponseDto(
                    toggles = toggles,
                    version = source.readInt(),
                    abTests = source.createStringArrayList()
                )
            }

            public override fun newArray(size: Int): Array<AccountGetTogglesResponseDto?> =
                    arrayOfNulls(size)
        }
    }
}
