/*
 * Pairs a tag's display text with its type string, made Parcelable.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesProductTagData(
    val text: String,
    val type: String
) : Parcelable
