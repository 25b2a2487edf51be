/*
 * Parcelable data holder for one category, with a required id and optional title, pictures,
 * discount, alias and url.
 */
package ru.melvilor.dmbonus.model.blocks.specialevents

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

@Parcelize
data class CyberCategory(
    val id: String,
    val title: String?,
    val pictures: List<PictureResponse>?,
    val discount: Int?,
    val alias: String?,
    val url: String?
) : Parcelable
