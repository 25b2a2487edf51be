/*
 * Parcelable product record whose id, name and image Gson reads from same-named JSON keys, each of
 * which may be null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Review3Product(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?
): Parcelable
