/*
 * Parcelable hint for a group, tagged with a SmartHintCriteria; every field may be null.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupSmartHint(
    val id: String?,
    val title: String?,
    val criteria: SmartHintCriteria?,
    val distance: Float?
) : Parcelable
