/*
 * Groups refresh results into a list of successful token entries and a list of errors. Each list
 * is parcelled as its size followed by its elements, which are written inline through each
 * element's own writeToParcel with no per-element presence flag. CREATOR reads the count, then
 * calls the element CREATOR that many times, handling success before errors to match the write
 * order. Changing either list's position or encoding requires matching changes in both methods.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AuthRefreshTokensResponseDto(
    @SerializedName("success")
    val success: ArrayList<AuthRefreshTokenDto>,
    @SerializedName("errors")
    val errors: ArrayList<AuthRefreshTokenErrorDto>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        
        // The count prefix is the only marker of where this list ends; an empty list writes just
        // 0, and the reader then moves straight to the errors count.
        out.writeInt(success.size)
        for(v in success) {
            // Elements carry no null flag here, unlike the optional tokens inside each entry, so
            // every element's fields follow one another directly.
            v.writeToParcel(out, flags)
        }
                        
        out.writeInt(errors.size)
        for(v in errors) {
            v.writeToParcel(out, flags)
        }
           
    }
    override fun describeContents(): Int = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshTokensResponseDto> = object :
                Parcelable.Creator<AuthRefreshTokensResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthRefreshTokensResponseDto {
                return AuthRefreshTokensResponseDto(
                                                    run {
                                // The count also presizes the list. For example, a count of 2 runs
                                // the loop for count 0 and 1 and reads two entries. A negative
                                // count makes the ArrayList constructor throw
                                // IllegalArgumentException.
                                val ret = parcel.readInt()             
                                val list = ArrayList<AuthRefreshTokenDto>(ret)
                                var count = 0                
                                while (count != ret) {            
                                    list.add(AuthRefreshTokenDto.CREATOR.createFromParcel(parcel))
                                    count++
                                }
                                list
                            },
                    run {
                        // The errors block begins right after the last success entry has been
                        // consumed.
                        val ret = parcel.readInt()             
                        val list = ArrayList<AuthRefreshTokenErrorDto>(ret)
                        var count = 0                
                        while (count != ret) {            
                            list.add(AuthRefreshTokenErrorDto.CREATOR.createFromParcel(parcel))
                            count++
                        }
                        list
                    }
            )}

            override fun newArray(size: Int): Array<AuthRefreshTokensResponseDto?> = arrayOfNulls(size)
        }
    }
}
