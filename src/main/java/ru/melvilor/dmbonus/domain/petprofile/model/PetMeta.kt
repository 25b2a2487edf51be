/*
 * Parcelable counters: offset and total default to zero, limit to thirty.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetMeta(
    val offset: Int = 0,
    val total: Int = 0,
    val limit: Int = 30
) : Parcelable
