/*
 * Holds the id, name and url of one product menu entry as a Parcelable.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesProductMenuItemData(
    val id: String,
    val name: String,
    val url: String
) : Parcelable
