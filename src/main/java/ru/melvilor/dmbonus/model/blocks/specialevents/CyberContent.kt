/*
 * Parcelable container that groups CyberCategory entries under an optional id and title.
 */
package ru.melvilor.dmbonus.model.blocks.specialevents

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * categories defaults to an empty list but may still be set to null, and dummy defaults to false.
 */
@Parcelize
data class CyberContent(
    val id: String? = null,
    val title: String? = null,
    val categories: List<CyberCategory>? = emptyList(),
    val dummy: Boolean = false
) : Parcelable
