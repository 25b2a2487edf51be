/*
 * Parcelable holder for category aliases, so filter options fit in Android bundles.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterOptions(
    val categories: CategoryAliasContainer
) : Parcelable
