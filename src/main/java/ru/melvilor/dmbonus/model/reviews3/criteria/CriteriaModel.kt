/*
 * Parcelable description of one criterion, with every field nullable and content-based equality.
 */
package ru.melvilor.dmbonus.model.reviews3.criteria

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CriteriaModel(
        val id: Long?,
        val name: String?,
        val type: String?,
        val values: List<String>?
) : Parcelable
