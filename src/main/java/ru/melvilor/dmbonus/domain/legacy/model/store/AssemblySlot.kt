/*
 * Parcelable pair of optional strings; either one defaults to null when omitted.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssemblySlot(
    val from: String? = null,
    val code: String? = null
) : Parcelable
